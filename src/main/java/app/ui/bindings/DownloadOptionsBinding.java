/*
 * Bundles a ConstraintLayout root with a LinearLayout container, three CheckBoxes, two
 * ImageButtons and a SpinKitView loading animation into public final fields. Nothing here inflates
 * or finds views: a caller must look them up and pass them in the order the constructor lists.
 */
package app.ui.bindings;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public final class DownloadOptionsBinding {

    public final ConstraintLayout root;

    public final LinearLayout optionsContainer;

    public final CheckBox checkBoxOne;

    public final CheckBox checkBoxTwo;

    public final CheckBox checkBoxThree;

    public final ImageButton firstButton;

    public final SpinKitView loader;

    public final ImageButton secondButton;

    /**
     * Several arguments share a type. checkBoxOne to checkBoxThree are the third to fifth
     * arguments, and firstButton and secondButton are the sixth and last. Swapping two arguments
     * of the same type still compiles but binds the wrong view to a field.
     */
    public DownloadOptionsBinding(ConstraintLayout rootView, LinearLayout optionsContainer,
                                  CheckBox checkBoxOne, CheckBox checkBoxTwo,
                                  CheckBox checkBoxThree, ImageButton firstButton,
                                  RelativeLayout controlRow, TextView firstTimeText,
                                  SpinKitView loader, TextView qualityText,
                                  TextView firstLabel, ImageButton secondButton) {
        this.root = rootView;
        this.optionsContainer = optionsContainer;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.firstButton = firstButton;
        this.loader = loader;
        this.secondButton = secondButton;
    }

}
