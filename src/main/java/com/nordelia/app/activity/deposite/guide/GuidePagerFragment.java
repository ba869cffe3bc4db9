/*
 * Builds its view in code as a FullScreenVideoView that reads a raw resource, plays while the
 * fragment is resumed, and pauses otherwise. When playback finishes it reports its page index to
 * GuidePagerActivity. Both arguments must be present, because requireArguments throws when none
 * are set.
 */
package com.nordelia.app.activity.deposite.guide;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nordelia.app.R;

/**
 * One guide page: plays the raw video given as "res" while the page is current, then moves the
 * pager on from "page".
 */
public class GuidePagerFragment extends Fragment {

    private FullScreenVideoView videoView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new FullScreenVideoView(requireContext());
        videoView.setId(R.id.videoview_guide);
        int res = requireArguments().getInt("res");
        int page = requireArguments().getInt("page");
        videoView.setVideoURI(Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + res));
        videoView.setOnCompletionListener(mp -> {
            // The check skips the callback when the fragment is detached or hosted elsewhere;
            // passing page tells the activity which video finished.
            if (getActivity() instanceof GuidePagerActivity) {
                ((GuidePagerActivity) getActivity()).next(page);
            }
        });
        return videoView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Combined with the adapter's resume behaviour, only the page on screen starts playing.
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the playback position, so returning to the page continues the video from
        // there.
        videoView.pause();
    }
}
