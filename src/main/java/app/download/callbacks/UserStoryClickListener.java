/*
 * Single-method callback that hands an int together with a ModelUsrTray to whatever implements it.
 */
package app.download.callbacks;

import com.melterio.webpostegro.models.storymodels.ModelUsrTray;

public interface UserStoryClickListener {
    void onclickUserStoryListeItem(int i, ModelUsrTray modelusrtray);
}
