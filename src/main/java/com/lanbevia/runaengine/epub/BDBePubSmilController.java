/*
 * Plays the audio clips of a SMIL media overlay through one Android MediaPlayer and tells a
 * listener when each clip ends or fails. Init supplies the smil, base folder and listener that the
 * other methods read, so it has to run first. NextSmilPlay picks an item by position or by page
 * and passes its text id to playAudio. playAudio loads the item's audio file, or reuses the player
 * when the file is unchanged, and posts positionChecker on the handler to fire near clipEnd. All
 * methods share the player, currentIndex, currentItem, currentSmilId, audioPath and playing;
 * AudioStop resets them.
 */
package com.lanbevia.runaengine.epub;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.lanbevia.runaengine.IBDBePubSmilListener;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.epub.smil.BDBePubSmil;
import com.lanbevia.runaengine.epub.smil.BDBePubSmilItem;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class BDBePubSmilController {
	public static final int Error_noMatchFile = -2;
	public static final int Error_MediaPlayer = -1;
	
	/**
	 * Sent from playAudio's setup failures and from the player's error callback.
	 */
	public static final int Error_MediaPlayer_IO = -3;
	/**
	 * Sent by playAudio when smil.GetItem finds no item for the requested id.
	 */
	public static final int Error_MediaPlayer_init = -3;
	
	/**
	 * Sent by NextSmilPlay when no item of a newly selected smil is on the requested page.
	 */
	public static final int Error_donotplay_Inpage = -4;
	
	public BDBePubSmil smil;
	public String baseFolder;
	public MediaPlayer mediaPlayer;
	public IBDBePubSmilListener mIBDBePubSmilListener;
	/**
	 * Position in smil of the item chosen by NextSmilPlay; -1 means none yet, and Init and
	 * AudioStop both restore it.
	 */
	public int currentIndex = -1;
	public BDBePubSmilItem currentItem;
	public Handler handler = new Handler();
	public String audioPath;
	public boolean playing =  false;
	/**
	 * When true, positionChecker keeps re-posting itself until the player passes clipEnd, and
	 * playAudio reuses a loaded file without seeking; when false, the checker pauses playback, and
	 * playAudio seeks to clipBegin.
	 */
	public boolean awaitingClipEnd = true;
	/**
	 * Smil whose items currentIndex refers to; AudioStop sets it to 0, so the next call with any
	 * other id searches by page again.
	 */
	public int currentSmilId=0;
	public void Init(BDBePubSmil smil, String baseFolder,
			IBDBePubSmilListener callback) {
		this.smil = smil;
		this.baseFolder = baseFolder;
		this.mIBDBePubSmilListener = callback;
		currentIndex = -1;
		playing = false;
	}
	/**
	 * With the same smil id it steps to the next item; otherwise it takes the first item whose
	 * page equals page, e.g. pages [3,3,4] and page 4 give index 2. currentSmilId changes only
	 * when such an item is found. The item's text id is played and returned, or null when no item
	 * is at the index.
	 */
	public String NextSmilPlay(int smilid, int page) {
		if(currentSmilId==smilid){
			currentIndex++;
		}else{
			///스밀파일이 바뀐경우
			currentIndex=-1;
			if(smil!=null){
				for(int i=0;i<smil.GetCount();i++){
					BDBePubSmilItem item = smil.getIndex(i);
					if(page==item.page){
						currentSmilId=smilid;//스밀데이터 갱신
						currentIndex=i;
						break;
					}	
				}				
			}
			
		}

		if(currentIndex<0){
			mIBDBePubSmilListener.OnErrorCode(Error_donotplay_Inpage);
		}
		
		BDBePubSmilItem item = smil.getIndex(currentIndex);
		if (item != null) {
			// playAudio looks the item up again by this text id through smil.GetItem.
			playAudio(item.Text_src);
			return item.Text_src;
		} else {
			return null;
		}
	}
	
	/**
	 * Looks at the item after the current one and returns its page, or -1 when there is none; e.g.
	 * currentIndex 4, item 5 on page 12 and currentPage 11 give 12.
	 */
	public int SmilCheckPageNum(int currentPage){
		BDBePubSmilItem item = smil.getIndex(currentIndex+1);
		if(item==null){
			return -1;
		}else{
			int pagenum=item.page;
			
			if(currentPage!=pagenum){
				Log.i("SmilCheck_item.page_in",String.valueOf(pagenum));
				return item.page;
			}else{
				Log.i("SmilCheck_item.page_Out",String.valueOf(pagenum));
				return currentPage;
			}			
		}
	}
	
	public void AudioPause() {
		if(mediaPlayer!=null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			if(positionChecker!=null) {
				// Cancelling the pending check keeps the clip end from being reported while
				// playback is paused.
				handler.removeCallbacks(positionChecker);
			}

		}

	}
	public void AudioResume() {
		if(playing && mediaPlayer!=null) {
			mediaPlayer.start();
			// Waits only for the rest of the clip, e.g. clipEnd "10.5s" (10500 ms) at position
			// 9000 gives 1500 ms.
			handler.postDelayed(positionChecker, parseTimeMillis(currentItem.clipEnd)-mediaPlayer.getCurrentPosition());
		}
	}
	public void AudioStop() {
		
		Log.i("tracer","AudioStop");
		
		// Clears the position state before releasing the player, so the next playAudio builds a
		// new player and the next NextSmilPlay searches by page again.
		try {
			currentSmilId=0;
			currentIndex=-1;
			playing=false;
			handler.removeCallbacks(positionChecker);
			if(mediaPlayer!=null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer=null;
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Expects an array such as [{"id":"p1","page":3}] and stores each page on the item with that
	 * id; NextSmilPlay and SmilCheckPageNum compare against these pages. Entries before a JSON
	 * error keep their update.
	 */
	public void setJsonToPage(String jsonData){
		try {
			JSONArray array = new JSONArray(jsonData);
			
			int jsonNum = array.length();
			 
			for(int z=0; z<jsonNum; z++) {
				String str = array.getJSONObject(z).getString("id");
				int pageNum = array.getJSONObject(z).getInt("page");
				BDBePubSmilItem mSmil= smil.GetItem(str);
				mSmil.page=pageNum;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}				
	}
	public void setJsonToPageCheck(int currentPage){
		try {
			JSONArray array = new JSONArray();
			
			int jsonNum = array.length();
			 
			for(int z=0; z<jsonNum; z++) {
				String str = array.getJSONObject(z).getString("id");
				int pageNum = array.getJSONObject(z).getInt("page");
				
				BDBePubSmilItem mSmil= smil.GetItem(str);
				mSmil.page=pageNum;
				if(currentPage==pageNum+2){
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}				
	}
	
	
	public void onErrorCode(int code){
		mIBDBePubSmilListener.OnErrorCode(code);
	}
	/**
	 * The key is written unquoted, e.g. [{id : "a"},{id : "b"}]; an empty smil gives "[]".
	 */
	public String IDtoJson() {
		
		String str = "[";
		for(int i=0; i<smil.Size(); i++) {
			if(i>0) {
				str+=",";
			}
			BDBePubSmilItem item = smil.getIndex(i);
			str+="{id : \"";
			str+=item.Text_src;
			str+="\"}";
		}
		str+="]";
		Log.i("tracer_IDtoJson",str);

		return str;
	}
	
	public void playAudio(final String id) {
		// Cancels the previous clip's end check so it cannot fire for the new clip.
		if(positionChecker!=null) {
			handler.removeCallbacks(positionChecker);
		}

		final BDBePubSmilItem item = smil.GetItem(id);
		if (item == null) {
			Log.i("tracer","item == null");
			mIBDBePubSmilListener.OnErrorCode(Error_MediaPlayer_init);
			playing = false;
			return;
		}

		playing=true;
		currentItem = item;
		String AudioFilePath = BDBUtil.MakeFolder(baseFolder,
				item.audio_src);

		// Same audio file already loaded: only seek to the new clip
		if (mediaPlayer != null && audioPath != null
				&& audioPath.equals(AudioFilePath)) {
			// While awaiting the clip end, the player keeps running from its current position
			// instead of seeking.
			if (!awaitingClipEnd) {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
				mediaPlayer.seekTo(parseTimeMillis(currentItem.clipBegin));
				mediaPlayer.start();
			}

			// Waits for the clip's length, e.g. clipBegin "1.2s" and clipEnd "3.75s" give 3750 -
			// 1200 = 2550 ms.
			handler.postDelayed(positionChecker,
					parseTimeMillis(currentItem.clipEnd)
							- parseTimeMillis(currentItem.clipBegin));
			return;
		}

		// Stored before the player exists, so the next call for this file takes the reuse branch
		// once the player is built.
		audioPath = AudioFilePath;
		
		Log.i("tracer",AudioFilePath);

		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer = null;
		}		
		
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setLooping(false);
			mediaPlayer.setDataSource(audioPath);
			
			// Returning false makes MediaPlayer also call the completion listener, so
			// onSmilFinalFinish follows the error code.
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.e("tracer","onError[" + String.valueOf(what)
					+"][" + String.valueOf(extra));
					mIBDBePubSmilListener.OnErrorCode(Error_MediaPlayer_IO);
					return false;
				}
			});
			
			 // Playback starts, seeks to the clip start and schedules the end check only after
			 // asynchronous preparation finishes.
			 mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	           @Override
		            public void onPrepared(MediaPlayer mp) {
	        	   Log.i("tracer","onPrepared");
	               mp.start();
	               mediaPlayer.seekTo(parseTimeMillis(currentItem.clipBegin));
	               handler.postDelayed(positionChecker,
	               		parseTimeMillis(currentItem.clipEnd)
	       						- parseTimeMillis(currentItem.clipBegin));
	           }
	       });
			 
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							Log.i("tracer", "onCompletion");
							// Fires when the whole audio file has played to its end, not at a clip
							// end.
							mIBDBePubSmilListener.onSmilFinalFinish();
						}
					});

			mediaPlayer.prepareAsync();
		
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			mediaPlayer = null;
			mIBDBePubSmilListener.OnErrorCode(Error_MediaPlayer_IO);
			playing = false;
		} catch (SecurityException e) {
			e.printStackTrace();
			mediaPlayer = null;
			mIBDBePubSmilListener.OnErrorCode(Error_MediaPlayer_IO);
			playing = false;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mediaPlayer = null;
			mIBDBePubSmilListener.OnErrorCode(Error_MediaPlayer_IO);
			playing = false;
		} catch (IOException e) {
			e.printStackTrace();
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = null;
			mIBDBePubSmilListener.OnErrorCode(Error_MediaPlayer_IO);
			playing = false;
		
		}
	}
	
	// Parses a SMIL clock value such as "12.345s" into milliseconds
	public final int parseTimeMillis(String s) {
		int sres = 0;
		s = s.replace("s", "");
		if (s.indexOf(".") > 0) {
			String[] ar = s.split("\\.");
			// Pads the fraction with zeros and keeps three digits: "12.3s" becomes 12*1000+300 =
			// 12300 and "1.23456s" becomes 1234; text that is not a number throws
			// NumberFormatException.
			String frac = (ar[1].trim() + "000").substring(0, 3);
			sres = Integer.parseInt(ar[0].trim()) * 1000
					+ Integer.parseInt(frac);
		} else {
			sres = Integer.parseInt(s.trim());
		}
		return sres;
	}
	
	/**
	 * The timer may fire before the player reaches clipEnd, so the checker posts itself again for
	 * the remaining time and reports onPlayEnd only once clipEnd is reached. Any exception, such
	 * as one from a released player, is reported as Error_MediaPlayer.
	 */
	public Runnable positionChecker = new Runnable() {
		public void run() {
			try {
				if (awaitingClipEnd) {
					if (mediaPlayer.getCurrentPosition() < parseTimeMillis(currentItem.clipEnd)) {
						handler.postDelayed(positionChecker, parseTimeMillis(currentItem.clipEnd)- mediaPlayer.getCurrentPosition());
						return;
						
					}
				} else {
					if (mediaPlayer != null) {
						mediaPlayer.pause();
					}
					playing = false;
				}
				mIBDBePubSmilListener.onPlayEnd();
			} catch (Exception e) {
				e.printStackTrace();
				mIBDBePubSmilListener.OnErrorCode(Error_MediaPlayer);
			}
		}
	};
	public boolean isSmilPlaying(){
		return playing;
	}
}
