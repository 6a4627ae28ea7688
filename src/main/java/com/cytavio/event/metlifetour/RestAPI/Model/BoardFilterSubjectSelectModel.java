/*
 * Mutable pair of a subject string and a selection flag; the flag starts false, as Java defaults a
 * boolean field, until setSelected changes it.
 */
package com.cytavio.event.metlifetour.RestAPI.Model;

public class BoardFilterSubjectSelectModel {
    private String subject;
    private boolean isSelected;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
