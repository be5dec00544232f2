package com.melterio.webpostegro.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.download.handlers.HideProgressTask;
import app.ui.utils.AppUtils;
import app.ui.utils.InstagramPrefsLoader;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

/**
 * The download screen: a link box and a download button. The post's JSON link is built from the
 * pasted link, then LoginDownloadThread (saved login) or GuestDownloadThread (no login) fetches and
 * saves it, reporting on the views below.
 */
public class DownloadMainFragment extends Fragment {

    /** Whether the saved Instagram login is in use; cleared by the workers when it is refused. */
    public static boolean isLoggedIn;

    public EditText linkEdit;
    /** The download button; the workers put "Download" back on it when they end. */
    public TextView downloadTv;
    public View downloadProgress;
    /** The result line: downloaded, failed or private. */
    public TextView itemDownloadText;
    public View semiItem;
    /** The login message box, shown when the saved login is refused. */
    public View main;
    public TextView itemText;
    public TextView mainItemTv;
    public String myVideoUrlIs = "";
    public String myPhotoUrlIs = "";

    private ProgressDialog progressDralogGenaratinglink;

    public DownloadMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDralogGenaratinglink = new ProgressDialog(requireContext());
        progressDralogGenaratinglink.setMessage(getString(R.string.dl_generating_link));
        progressDralogGenaratinglink.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linkEdit = view.findViewById(R.id.link_edit);
        downloadTv = view.findViewById(R.id.download_tv);
        downloadProgress = view.findViewById(R.id.download_progress);
        itemDownloadText = view.findViewById(R.id.item_download_text);
        semiItem = view.findViewById(R.id.semi_item);
        main = view.findViewById(R.id.main_item);
        itemText = view.findViewById(R.id.item_text);
        mainItemTv = view.findViewById(R.id.main_item_tv);
        downloadTv.setOnClickListener(v -> startDownload());
    }

    /** The dialog shown while the post's JSON link is being generated. */
    public ProgressDialog getProgressDralogGenaratinglink() {
        return progressDralogGenaratinglink;
    }

    /**
     * Builds the JSON link of the pasted post and starts the worker that fits the saved login.
     */
    public void startDownload() {
        String url = AppUtils.postJsonUrl(linkEdit.getText().toString().trim());
        if (url == null) {
            AppUtils.showMessage(getActivity(), getString(R.string.dl_invalid_link));
            return;
        }
        requireView().findViewById(R.id.progress_loading_bar).setVisibility(View.VISIBLE);
        progressDralogGenaratinglink.show();
        semiItem.setVisibility(View.VISIBLE);
        itemDownloadText.setVisibility(View.VISIBLE);
        itemDownloadText.setText(R.string.dl_downloading_wait);
        main.setVisibility(View.GONE);
        itemText.setVisibility(View.GONE);
        downloadTv.setText(R.string.dl_downloading);
        downloadProgress.setVisibility(View.VISIBLE);

        ModelInstagramPref pref = new InstagramPrefsLoader(requireContext()).loadPreferences();
        String userId = pref == null ? null : pref.getPREFERENCE_USERID();
        isLoggedIn = userId != null && !userId.isEmpty() && !"oopsDintWork".equals(userId);
        if (isLoggedIn) {
            String cookie = "ds_user_id=" + userId + "; sessionid=" + pref.getPREFERENCE_SESSIONID();
            new LoginDownloadThread(url, cookie, LoginDownloadThread.START_INDEX, this).start();
        } else {
            new GuestDownloadThread(url, AppUtils.defaultCookie, GuestDownloadThread.START_INDEX, this).start();
        }
        // The link is handed over: the dialog closes once this click is done, and the button's
        // own bar shows the download.
        requireView().post(new HideProgressTask(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: the login screen started by the login prompts.
        if (requestCode == 200) {
            isLoggedIn = resultCode == Activity.RESULT_OK;
        }
    }

    @Override
    public void onDestroy() {
        progressDralogGenaratinglink.dismiss();
        super.onDestroy();
    }
}
