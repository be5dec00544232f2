/*
 * Holds a LinearLayout root, six CardView references and a ToolbarHolder as public final fields.
 * The constructor sets each one once, and nothing here looks up or checks views.
 */
package app.ui.bindings;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public final class CardsBinding {

    public final LinearLayout root;

    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final CardView cardFour;

    public final CardView cardFive;

    public final CardView cardSix;

    public final ToolbarHolder toolbar;

    /**
     * Fields are paired with arguments by position, not by name. The six card fields come from the
     * first, fourth, fifth, sixth, seventh and ninth CardView arguments, so callers must pass
     * views in exactly this order.
     */
    public CardsBinding(LinearLayout rootView,
                        CardView cardOne, CardView introText,
                        CardView topSection, CardView cardTwo,
                        CardView cardThree, CardView cardFour,
                        CardView cardFive, CardView title,
                        CardView cardSix, ToolbarHolder toolbar) {
        this.root = rootView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.toolbar = toolbar;
    }

}
