/*
 * Keeps one Room database for the whole process, built on first use from the application context.
 * It hands out the three DAOs and can empty every table of that single instance.
 */
package com.prilato.nha2.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prilato.nha2.Database.Dao.AssessmentQuestionDao;
import com.prilato.nha2.Database.Dao.GeneralDao;
import com.prilato.nha2.Database.Dao.SosDao;

public abstract class AyushAppDataBase extends RoomDatabase {

    private static volatile AyushAppDataBase instance;
    private static String DATABASE = "Ayush.db";

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * database, and the second check inside the lock stops two racing threads from each building
     * one. Only the context from the first successful call is used.
     */
    public static AyushAppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AyushAppDataBase.class) {
                if (instance == null) {
                    // With destructive fallback, a schema version change that has no migration
                    // drops and recreates the tables, so stored rows are lost.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AyushAppDataBase.class, DATABASE)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AssessmentQuestionDao mAssessmentQuestionDao();
    public abstract GeneralDao generalDao();
    public abstract SosDao sosDao();

    /**
     * Does nothing before getInstance has run. Any exception from clearing is printed and not
     * rethrown, so callers cannot tell whether the tables were emptied.
     */
    public static void deleteAllData(){
        try {
            if (instance != null){
                instance.clearAllTables();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
