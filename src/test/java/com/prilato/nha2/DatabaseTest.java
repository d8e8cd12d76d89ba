/*
 * Robolectric tests of the three Room DAOs on the shared AyushAppDataBase instance. Each block
 * writes a row, reads it back by assessment id, updates it, then deletes it. A missing row is
 * shown to read as null rather than throwing. A second test checks that the static deleteAllData
 * clears the rows of all three DAOs.
 */
package com.prilato.nha2;

import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Database.Model.AssessmentQuestionsData;
import com.prilato.nha2.Database.Model.GeneralModel;
import com.prilato.nha2.Database.Model.Sos.SosDataBaseModel;
import com.prilato.nha2.Database.Model.SosModelList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends TestSupport {

    @Test
    public void eachDaoStoresReadsUpdatesAndDeletes() {
        AyushAppDataBase db = AyushAppDataBase.getInstance(context);

        AssessmentQuestionsData form = new AssessmentQuestionsData();
        form.setAssessmentId(501);
        form.setHospitalId(101);
        form.setFormId(7);
        form.setFormGuId("F-7");
        form.setQuestionData("{\"sections\":[]}");
        db.mAssessmentQuestionDao().insertAssessmentQuestionData(form);
        // Replaces the question JSON and status of the row with this assessment id. The read below
        // shows that the other columns are kept.
        db.mAssessmentQuestionDao().updateAssessmentResponse(501, "{\"form_guid\":\"F-7\"}", 1);
        AssessmentQuestionsData stored = db.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(501);
        assertEquals(101, stored.getHospitalId());
        assertEquals(7, stored.getFormId());
        assertEquals("{\"form_guid\":\"F-7\"}", stored.getQuestionData());
        assertEquals(1, stored.getStatus());
        // An id with no row returns null, which callers can use as a "not stored yet" check.
        assertNull(db.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(502));
        // Takes no id; afterwards, assessment 501 reads as null.
        db.mAssessmentQuestionDao().deleteAssessment();
        assertNull(db.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(501));

        GeneralModel general = new GeneralModel();
        general.setAssessment_id(501);
        general.setHospital_name("Sunrise Ayush Hospital");
        db.generalDao().insertGeneralData(general);
        // Updates the instance read back from the DAO, not the one that was inserted.
        general = db.generalDao().getgeneralData(501);
        general.setLocation("12.9,77.5");
        db.generalDao().updateGeneralData(general);
        assertEquals("12.9,77.5", db.generalDao().getgeneralData(501).getLocation());
        db.generalDao().DeleteGeneral();
        assertNull(db.generalDao().getgeneralData(501));

        SosModelList service = new SosModelList();
        service.setServices("Panchakarma");
        service.setHospselected(true);
        service.setAsrselected(false);
        SosDataBaseModel sos = new SosDataBaseModel();
        sos.setAssessment_id(501);
        sos.setHospital_id(101);
        sos.setAyurveda(true);
        sos.setSos_remark("seen");
        // The service list is stored inside the SOS row, and the reads below show that its nested
        // fields survive the round trip.
        sos.setSosModelLists(Collections.singletonList(service));
        db.sosDao().insertSosData(sos);
        sos = db.sosDao().getSosData(501);
        assertTrue(sos.isAyurveda());
        assertEquals("Panchakarma", sos.getSosModelLists().get(0).getServices());
        assertTrue(sos.getSosModelLists().get(0).getHospselected());
        sos.setSos_remark("updated");
        db.sosDao().updateSosData(sos);
        assertEquals("updated", db.sosDao().getSosData(501).getSos_remark());
        // On sosDao, despite the name, this clears the SOS data, and assessment 501 then reads as
        // null.
        db.sosDao().DeleteGeneral();
        assertNull(db.sosDao().getSosData(501));
    }

    @Test
    public void deleteAllDataEmptiesEveryTable() {
        AyushAppDataBase db = AyushAppDataBase.getInstance(context);
        AssessmentQuestionsData form = new AssessmentQuestionsData();
        form.setAssessmentId(501);
        db.mAssessmentQuestionDao().insertAssessmentQuestionData(form);
        GeneralModel general = new GeneralModel();
        general.setAssessment_id(501);
        db.generalDao().insertGeneralData(general);
        SosDataBaseModel sos = new SosDataBaseModel();
        sos.setAssessment_id(501);
        db.sosDao().insertSosData(sos);

        // Static and takes no context; it works on the instance that getInstance returned above.
        AyushAppDataBase.deleteAllData();

        assertNull(db.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(501));
        assertNull(db.generalDao().getgeneralData(501));
        assertNull(db.sosDao().getSosData(501));
    }
}
