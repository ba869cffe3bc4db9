/*
 * Plays a looping video bundled as a raw resource onto a TextureView surface and ties one
 * MediaPlayer to the activity lifecycle. When the TextureView supplies its SurfaceTexture, a
 * Surface is wrapped around it and startPlayWithPath creates or resets the player, loads the
 * resource and prepares it asynchronously, starting playback once it is prepared. onStop pauses,
 * onRestart resumes only while the surface still exists, and onDestroy releases both the Surface
 * and the player. The mediaPlayer, mSurface and isSurfaceDestroy fields are shared by these
 * callbacks, and subclasses supply loadVideoError for start failures.
 */
package com.nordelia.app.activity.base;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;

public abstract class BaseIMVideoActivity extends BaseNewActivity implements MediaPlayer.OnBufferingUpdateListener, TextureView.SurfaceTextureListener {
    protected MediaPlayer mediaPlayer;
    private Surface mSurface;
    /**
     * Updated by onBufferingUpdate with the player's latest buffering percentage; it stays at 0
     * until the first report.
     */
    protected int bufferPercentage = 0;
    /**
     * Set when the texture surface is torn down and the player stopped, and cleared when
     * startPlayWithPath runs; startPlayer reads it so it won't call start on that stopped player.
     */
    protected boolean isSurfaceDestroy ;

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        bufferPercentage = i;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes after onStop paused the player; if the surface was destroyed meanwhile,
        // startPlayer does nothing and playback restarts through onSurfaceTextureAvailable
        // instead.
        startPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pausePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
        // Each new SurfaceTexture gets a fresh Surface, and playback is rebuilt onto it from
        // scratch.
        mSurface = new Surface(surfaceTexture);
        startPlayWithPath();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // The player is stopped before its Surface is released, so it is no longer rendering into
        // a freed surface.
        if(mediaPlayer != null) mediaPlayer.stop();
        isSurfaceDestroy = true;
        if(mSurface != null) mSurface.release();
        mSurface = null;
        BaseBuried.getInstance().uploadBuried("surface_destroyed", "Video", BaseBuried.buiriedResponse);
        // Returning true lets the TextureView release the SurfaceTexture itself once this callback
        // finishes.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }

    /**
     * Pauses only when the player reports it is playing; any exception from the player is caught
     * and reported rather than thrown into onStop.
     */
    protected void pausePlayer() {
        try {
            if (mediaPlayer != null) {
                boolean isPlaying = mediaPlayer.isPlaying();
                BaseBuried.getInstance().uploadBuried("pausePlayer", "Video", BaseBuried.buiriedResponse, "isPlaying:" + isPlaying);
                if(isPlaying) {
                    mediaPlayer.pause();
                }
            }
        } catch (Exception ex) {
            firebaseCrashlytics(ex);
            BaseBuried.getInstance().uploadBuried("pausePlayer", "Video", BaseBuried.buiriedResponse, "error:" + ex.getLocalizedMessage());
        }
    }

    protected void releasePlayer() {
        try{
            // The Surface is released first, then the player is stopped, released and nulled; the
            // null field makes the prepared callback and startPlayer skip later work.
            if(mSurface!=null){
                mSurface.release();
                mSurface = null;
            }
            if (mediaPlayer != null) {
                BaseBuried.getInstance().uploadBuried("releasePlayer", "Video", BaseBuried.buiriedResponse);
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            firebaseCrashlytics(ex);
            BaseBuried.getInstance().uploadBuried("releasePlayer", "Video", BaseBuried.buiriedResponse, "error:" + ex.getLocalizedMessage());
        }

    }

    /**
     * Reuses an existing player by resetting it to the idle state, which setDataSource needs
     * before it can be called again.
     */
    protected void startPlayWithPath() {
        try {
            isSurfaceDestroy = false;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            // Builds an android.resource URI from the package name and the raw resource id, so the
            // video is read from the app's own resources.
            Uri intentIN = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.pix);
            mediaPlayer.setDataSource(MyApplication.getInstance(), intentIN);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setLooping(true);
            mediaPlayer.setSurface(mSurface);
            // prepareAsync returns immediately; playback starts only in the prepared listener
            // below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer1) {
                    BaseBuried.getInstance().uploadBuried("video", "deposit_pix", BaseBuried.buiriedLoadComplete);
                    // Preparation can finish after the activity is gone, so nothing is started in
                    // that case.
                    if (isDestroyed()) {
                        BaseBuried.getInstance().uploadBuried("prepare", "Video", BaseBuried.buiriedResponse, "is destroyed");
                        return;
                    }
                    // This checks the field, not the callback's parameter, so a player nulled by
                    // releasePlayer during preparation is not started.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            BaseBuried.getInstance().uploadBuried("prepare", "Video", BaseBuried.buiriedResponse, "is playing");
                            mediaPlayer.stop();
                        }
                        mediaPlayer.start();
                        BaseBuried.getInstance().uploadBuried("start", "Video", BaseBuried.buiriedRequest);
                    } else {
                        BaseBuried.getInstance().uploadBuried("prepare", "Video", BaseBuried.buiriedResponse, "mediaPlayer is null");
                    }
                }
            });
        } catch (Exception ex) {
            // Failures here, such as a data source that cannot be set, go to the subclass through
            // loadVideoError before being reported.
            loadVideoError();
            firebaseCrashlytics(ex);
            BaseBuried.getInstance().uploadBuried("start", "Video", BaseBuried.buiriedLoadComplete, "error:" + ex.getLocalizedMessage());
        }
    }

    /**
     * Resumes only an existing player whose surface was not destroyed; an error while starting is
     * passed to loadVideoError.
     */
    protected void startPlayer() {
        if (mediaPlayer != null && !isSurfaceDestroy) {
            try {
                boolean isPlaying = mediaPlayer.isPlaying();
                BaseBuried.getInstance().uploadBuried("reStart", "Video", BaseBuried.buiriedResponse, "isPlaying:" + isPlaying);
                if(!isPlaying) mediaPlayer.start();
            } catch (Exception ex) {
                loadVideoError();
                firebaseCrashlytics(ex);
                BaseBuried.getInstance().uploadBuried("reStart", "Video", BaseBuried.buiriedResponse, "error:" + ex.getLocalizedMessage());
            }
        }
    }

    protected abstract void loadVideoError();
}
