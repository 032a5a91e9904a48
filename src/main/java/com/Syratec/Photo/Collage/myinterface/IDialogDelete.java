/*
 * Two-outcome callback that reports a yes or no answer to a delete dialog.
 */
package com.Syratec.Photo.Collage.myinterface;

public interface IDialogDelete {
    public void OnYesClick();

    public void OnNoClick();
}
