/*
 * Callback for a checkbox change, reporting its position, new state and a string key.
 */
package com.prilato.nha2.Database.Model.Sos;

public interface ISosCheckBoxListner
{
    public void onChecked(int pos, boolean isChecked, String key);
}
