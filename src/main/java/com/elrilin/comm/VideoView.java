/*
 * Plays an asset video over the game activity on a SurfaceView attached to the window's decor
 * view. init builds the single instance and routes every finish status to the native
 * videoCallback. playVideoS posts playVideo to the UI thread, which opens the asset, prepares the
 * MediaPlayer and adds the view once. onPrepared sizes the surface and starts playback.
 * Completion, a failed open or prepare, and stop each release the descriptor before reporting.
 */
package com.elrilin.comm;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

public class VideoView extends SurfaceView implements SurfaceHolder.Callback,MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener,MediaPlayer.OnCompletionListener {

	private boolean surfaceCreated;
    private static final String TAG = "VideoView";
    private static VideoView instance;
    
    private Uri resUri;
    /**
     * Descriptor of the loaded video; kept so dispose can close it when playback ends or the next
     * video replaces it.
     */
    private AssetFileDescriptor fd;

    private Activity gameActivity;
    private ViewGroup viewGroup;
    private MediaPlayer mPlayer;
    private VideoViewListener videoViewListener = null;
    
    /**
     * Guards addToViewGroup so the view joins the decor view only once; adding a view that already
     * has a parent throws IllegalStateException.
     */
    private boolean isAddToGroup = false;

    
    public native void videoCallback(int state);
    public static void init(Activity activity)
    {
    	instance = new VideoView(activity);
    	// The game hears of every finish: 0 prepared, 1 completed, 2 stopped.
    	final VideoView view = instance;
    	view.setOnFinishListener(new VideoViewListener() {
    		public void onVideoFinish(int status) {
    			view.videoCallback(status);
    		}
    		public void onVideoSurfaceCreated() {
    		}
    	});
    }
    /**
     * Static entry points for the native side; both assume init has run.
     */
    public static void playVideoS(String name,int loop){
		instance.playVideo(name, loop);
	}
	public static void stopVideoS(){
		instance.stop();
	}
	
    public static VideoView getInstance(){
    	return instance;
    }
    
    public void addToViewGroup(){
    	if(!isAddToGroup){
			viewGroup.addView(instance);
	    	setZOrderMediaOverlay(false);
	    	setZOrderOnTop(false);
	    	
	    	isAddToGroup = true;
    	}
    }
    
    public interface VideoViewListener {
        void onVideoFinish(int status);
        void onVideoSurfaceCreated();
    }
    
    public VideoView(Activity activity) {
        super(activity);
        instance = this;
        gameActivity = activity;
        
        viewGroup =  (ViewGroup)gameActivity.getWindow().getDecorView();
        
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    
    public VideoView setOnFinishListener(VideoViewListener l) {
        videoViewListener = l;
        return this;
    }
    
    public void setVideo(Uri uri, int loop) {
        
        resUri = uri;
        mPlayer.reset();
        
        try {
            mPlayer.setDataSource(gameActivity, resUri);
            // Any nonzero loop value loops, and a looping video doesn't reach onCompletion, so
            // only stop ends it.
            mPlayer.setLooping(loop != 0);
            
            mPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            onCompletion(mPlayer);
        }
        
    }
    
    public void setVideo(AssetFileDescriptor fd, int loop) {
    	
        // Closes the descriptor of the video this one replaces.
        dispose();
        this.fd = fd;
        mPlayer.reset();
        
        try {
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setLooping(loop != 0);
            
            // prepare blocks until the player is ready; a failure is handled like completion,
            // releasing the video and reporting 1.
            mPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            onCompletion(mPlayer);
        }
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated");
        surfaceCreated = true;
        
        // The player can draw only once the surface exists, so the display is attached here rather
        // than in setVideo.
        mPlayer.setDisplay(holder);
        
        if (videoViewListener != null) 
        	videoViewListener.onVideoSurfaceCreated();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed");
        // Playback stops with the surface; reset also clears the data source, so another playVideo
        // is needed afterwards.
        surfaceCreated = false;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.reset();
        }
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		Log.i(TAG, "onPrepared");
		if (videoViewListener != null)
			videoViewListener.onVideoFinish(0);
        
        // Before its first layout the view has no size yet; it fills the view group, so that size is
        // used.
        int wWidth = getWidth() > 0 ? getWidth() : viewGroup.getWidth();
        int wHeight = getHeight() > 0 ? getHeight() : viewGroup.getHeight();
        
        
        int vWidth = mPlayer.getVideoWidth();
        int vHeight = mPlayer.getVideoHeight();
        
        // Scale the video to fit inside the view, keeping its aspect ratio
        float wRatio = (float)vWidth / wWidth;
        float hRatio = (float)vHeight / wHeight;
        
        // Dividing by the larger ratio makes the tighter dimension fill the view: a 1280x720 video
        // in a 1000x1000 view gives ratios 1.28 and 0.72, so it scales by 1.28 to 1000x563.
        float ratio = Math.max(wRatio, hRatio);
        
        vWidth = (int)Math.ceil(vWidth / ratio);
        vHeight = (int)Math.ceil(vHeight / ratio);
        getHolder().setFixedSize(vWidth, vHeight);
        mPlayer.start();
        Log.i(TAG, "video started!");
	}

    private void dispose() {
        mPlayer.reset();
        resUri = null;
        
        // fd is null after a URI video or an earlier dispose, so each descriptor is closed at most
        // once.
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            fd = null;
        }
    }
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i(TAG, "onCompletion");
        dispose();
		if (videoViewListener != null)
			videoViewListener.onVideoFinish(1);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return true;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false makes the player go on to call onCompletion, which releases the video and
		// tells the listener.
		return false;
	}

	public void stop() {
        // The descriptor is closed before 2 is reported, so the game hears of the stop only after
        // the release.
        mPlayer.stop();
        dispose();
		if (videoViewListener != null)
			videoViewListener.onVideoFinish(2);
	}
	
	public void playVideo(final String name,final int loop) {
		// Runs on the UI thread because it changes the view hierarchy and the player set up there.
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("","name="+name);
				AssetFileDescriptor afd;
		        try {
					afd = gameActivity.getAssets().openFd(name);
					setVideo(afd, loop);	
				} catch (IOException e) {
					e.printStackTrace();
					// A missing asset is reported as a completion (status 1), and the view is
					// still added.
					onCompletion(mPlayer);
				}
		        
				addToViewGroup();
			}
		});
	}
}
