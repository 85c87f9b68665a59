/*
 * Supplies rows built from a list of NewsContact items to an AdapterView. It inflates
 * news_list_row only when no recycled view is passed in. Each row shows the news text and date,
 * loads the item's image address into the thumbnail, and shows a fixed music icon when a voice
 * value exists. The string "NA", compared without regard to case, marks a missing image or voice,
 * and that hides the matching view.
 */
package com.belterio.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belterio.main.AppController;
import com.belterio.main.R;
import com.android.volley.toolbox.ImageLoader;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class NewsCustomListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	private List<NewsContact> newsItems;

	public NewsCustomListAdapter(Activity activity, List<NewsContact> newsItems) {
		this.activity = activity;
		this.newsItems = newsItems;
	}

	@Override
	public int getCount() {
		// Count and lookups read the constructor's list directly. A position must be below its
		// size, or get throws.
		return newsItems.size();
	}

	@Override
	public Object getItem(int location) {
		return newsItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The row id is its position, not the NewsContact id, so ids follow the list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled view keeps the visibility set for an earlier item, which is why each branch
		// below sets visibility explicitly.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.news_list_row, null);
		TextView news=(TextView)convertView.findViewById(R.id.news);
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		ImageView thumbNail = (ImageView) convertView.findViewById(R.id.thumbnail);
		ImageView voice=(ImageView)convertView.findViewById(R.id.post_voice);
		TextView time=(TextView)convertView.findViewById(R.id.timedate);
		// getting NewsContact data for the row
		NewsContact m = newsItems.get(position);
		// thumbnail image
		if (m.getImage().equalsIgnoreCase("NA")) {
			thumbNail.setVisibility(View.GONE);
		}
		else {
			// This hide does not last: the voice view's final state is set again further down from
			// getVoice alone.
			voice.setVisibility(View.GONE);
			thumbNail.setVisibility(View.VISIBLE);
			try {
				// empty_img shows while the image loads. After a fresh download, the callback
				// grows the image from zero to full size about its center over 300 ms with an
				// overshoot. Cached images appear without animation.
				UrlImageViewHelper.setUrlDrawable(thumbNail, m.getImage(), R.drawable.empty_img, new UrlImageViewCallback() {
					@Override
					public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

						if (!loadedFromCache) {
							ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
							scale.setDuration(300);
							scale.setInterpolator(new OvershootInterpolator());
							imageView.startAnimation(scale);
						}
					}
				});
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		news.setText(m.getBelterioNews());
		if (m.getVoice().equalsIgnoreCase("NA")) {
			voice.setVisibility(View.GONE);
		}
		else {
			voice.setVisibility(View.VISIBLE);
			// The music drawable is decoded again each time a row with a voice value is bound.
			Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),R.drawable.music);
			voice.setImageBitmap(icon);
		}
		time.setText(m.getDate());
		// Stores the row's NewsContact as the view tag, so code that holds only the view can read
		// its item back.
		convertView.setTag(m);
		return convertView;
	}

}
