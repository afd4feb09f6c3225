package com.androidquery.util;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A Progressbar controller to facilitate show/hide progress and progress update for different type of views. Not to be confused with ProgressBar widget.
 */

public class ProgressController implements Runnable{

	private ProgressBar progressBar;
	private ProgressDialog progressDialog;
	private Activity activity;
	private View view;
	private String message;
	
	private int progress;
	private int maxProgress;
	private boolean indeterminate;
	
	
	/**
	 * Create a progress controller to handle any Android view supported by Androidquery.
	 * 
	 * @param view a type of View, ProgressBar, ProgressDialog or Activity
	 */
	
	public ProgressController(Object view){
		
		// ProgressBar is tested before the generic View case because it is itself a View. Any
		// other type leaves every field null, and then every method here does nothing.
		if(view instanceof ProgressBar){
			progressBar = (ProgressBar) view;
		}else if(view instanceof ProgressDialog){
			progressDialog = (ProgressDialog) view;
		}else if(view instanceof Activity){
			activity = (Activity) view;
		}else if(view instanceof View){
			this.view = (View) view;
		}
		
	}
	
	/**
	 * Reset progress to zero and set the max progress. If max progress is zero or less, indeterminate progress style will be set.
	 * 
	 * @param totalProgress the target progress
	 * @return void
	 */
	
	public void setTotal(int totalProgress){
	
		// A total of zero or less switches to indeterminate mode with a fixed scale of 10000. Only
		// reset() clears the flag again, so a later positive total does not undo it on its own.
		if(totalProgress <= 0){
			indeterminate = true;
			totalProgress = 10000;
		}
		
		maxProgress = totalProgress;
		
		if(progressBar != null){
			progressBar.setProgress(0);
			progressBar.setMax(totalProgress);
		}
		
		if(progressDialog != null){
			progressDialog.setProgress(0);
			progressDialog.setMax(totalProgress);
		}		
		
	}
	
	
	/**
	 * Increment progress. If the activity progress exceeds the total progress, the clamped max value will be used.
	 * 
	 * @param incProgress the value to increment
	 * @return void
	 */
	
	public void incrementProgress(int incProgress){
		
		if(progressBar != null){
			
			if(indeterminate){
				progressBar.incrementProgressBy(1);
			}else{
				progressBar.incrementProgressBy(incProgress);
			}
			
		}
		
		if(progressDialog != null){
			
			if(indeterminate){
				progressDialog.incrementProgressBy(1);
			}else{
				progressDialog.incrementProgressBy(incProgress);
			}
			
		}
		
		if(activity != null){
			
			int progressClamp;
			
			if(indeterminate){
				// indeterminate mode reports the unscaled step count before incrementing
				progressClamp = progress++;
			}else{
				progress += incProgress;
				// Scales the running count to the activity's 0 to 10000 range. For example, a
				// progress of 250 with maxProgress 1000 gives 2500.
				progressClamp = (int) ((long) progress * 10000 / maxProgress);
			}
			
			// Capped at 9999 so increments never report more than complete() does, which also
			// sends 9999.
			if(progressClamp > 9999){
				progressClamp = 9999;
			}
			
			activity.setProgress(progressClamp);
			
		}
		
		
	}

    /**
     * Reset progress to zero and set the total progress to 10000. Don't show the progress UI.
     *
     * @return void
     */
	public void reset(){
		
		if(progressBar != null){
			progressBar.setProgress(0);
			progressBar.setMax(10000);
		}
		
		if(progressDialog != null){
			progressDialog.setProgress(0);
			progressDialog.setMax(10000);
		}
		
		if(activity != null){
			activity.setProgress(0);
		}
		
		// Clearing indeterminate here makes the next positive setTotal count real increments
		// again.
		indeterminate = false;
		progress = 0;
		maxProgress = 10000;
		
	}
	
	/**
	 * Set the progress to maximum.
	 * 
	 * @return void
	 */
	
	public void complete(){
		
		if(progressBar != null){
			progressBar.setProgress(progressBar.getMax());
		}
		
		if(progressDialog != null){
			progressDialog.setProgress(progressDialog.getMax());
		}
    	
    	if(activity != null){
    		activity.setProgress(9999);
    	}
		
	}
	
	/**
	 * Hide the progress UI right away on the UI thread; otherwise keep the message and post this runnable to the UI thread.
	 * 
	 * @param message the message the progress view was tagged with
	 * @return void
	 */
	
	public void showOrQueue(String message){
		
		if(AQUtility.isUIThread()){
			hideProgress(message);
		}else{
			this.message = message;
			AQUtility.post(this);
		}
		
	}
	
	
	/**
	 * Show the progress UI immediately.
	 * 
	 * @param text the message to be displayed
	 * @return void
	*/
	
	public void showNow(String text){
		
		// Resetting first means a reused controller starts again from zero with a maximum of
		// 10000.
		reset();
		
		if(progressDialog != null){
			
			AQuery cc = new AQuery(progressDialog.getContext());
			cc.show(progressDialog);
		}
		
		if(activity != null){
			activity.setProgressBarIndeterminateVisibility(true);
			activity.setProgressBarVisibility(true);
		}
    	
    	if(progressBar != null){
    		// The text tag records which request showed the bar. A later hide clears the tag only
    		// when its message matches or no tag is set.
    		progressBar.setTag(1090453505, text);
    		progressBar.setVisibility(View.VISIBLE);
    	}
    	
    	if(view != null){
    		view.setTag(1090453505, text);
    		view.setVisibility(View.VISIBLE);
    	}		
		
	}
	
	
	/**
	 * The UI thread runs this for a posted hide, using the message saved by showOrQueue.
	 */
	public void run(){
		hideProgress(message);
	}
	
	/**
	 * Shows or hides one target of any supported kind. A ProgressBar that is shown also gets a
	 * range of 0 to 100.
	 */
	private void updateView(Object target, String text, boolean show){
    	
    	if(target == null) return;
    	
    	if(target instanceof View){
    		
    		View v = (View) target;
    		
    		ProgressBar p = (ProgressBar) (target instanceof ProgressBar ? target : null);
    	    	
	    	if(show){
	    		v.setTag(1090453505, text);
	    		v.setVisibility(View.VISIBLE);
	    		
	    		if(p != null){
	    			p.setProgress(0);
		    		p.setMax(100);
	    		}
	    	}else{
	    		
	    		Object old = v.getTag(1090453505);
	    		
				// The tag is cleared only when it is absent or matches, so a hide for one request
				// does not take down a view another request has tagged.
				if(old == null || old.equals(text)){
		            v.setTag(1090453505, null);
		            
		            // Only indeterminate bars are set to GONE. A determinate bar stays visible
		            // after its tag is cleared.
		            if(p != null && p.isIndeterminate()){
		            	v.setVisibility(View.GONE);
		            }
				}
	    		
	    	}
    		
    	}else if(target instanceof Dialog){
    		
    		Dialog dialog = (Dialog) target;
    		
    		AbstractAQuery<AQuery> cc = new AQuery(dialog.getContext());
    		
            if(show){
            	cc.show(dialog);
            }else{
            	cc.dismiss(dialog);
            }
    		
    	}else if(target instanceof Activity){
    		
    		Activity activity = (Activity) target;
    		
    		activity.setProgressBarIndeterminateVisibility(show);
            activity.setProgressBarVisibility(show);
            
            if(show){
            	activity.setProgress(0);
            }
          
    	}
    }
    
	
	/**
	 * Hide the progress UI immediately.
	 * 
	 * @return void
	 */
	
	private void hideProgress(String message){
    	
		if(progressDialog != null){
			
			AQuery cc = new AQuery(progressDialog.getContext());
			cc.dismiss(progressDialog);
		}
		
	
		if(activity != null){
			activity.setProgressBarIndeterminateVisibility(false);
			activity.setProgressBarVisibility(false);
		}
    	
    	if(progressBar != null){
    		progressBar.setTag(1090453505, message);
    		progressBar.setVisibility(View.VISIBLE);
    	}
    	
    	View v = progressBar != null ? progressBar : view;
    	
    	if(v != null){
    		
    		// The bar's tag was just set to message, so for a progress bar this check always
    		// matches. Only a plain view can still hold a different tag here.
    		Object old = v.getTag(1090453505);
    		
			if(old == null || old.equals(message)){
	            v.setTag(1090453505, null);
	            
	            if(progressBar != null && progressBar.isIndeterminate()){
	            	v.setVisibility(View.GONE);
	            }
			}
    		
    	}
    	
    }
	
	
}
