package app.sound;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import app.ui.binding.HomeBinding;

/**
 * Sizes and wires the custom ad image in the home layout.
 */
public final class CustomAdController {
	public final HomeBinding viewHolder;
	public Activity activity;
	public AdView adView;

	/**
	 * A null binding fails at once rather than at the first bind.
	 */
	public CustomAdController(Activity activity, HomeBinding binding) {
		if(binding == null) {
			Intrinsics.checkNotNullParameter(null, "binding");
			throw null; }
		this.activity = activity;
		this.viewHolder = binding;
	}

	/** Binds a given custom ad icon to a given URL
	 * @param icon Resource int ID of custom ad icon
	 * @param url URL of website to go to when pressed */
	public final void bindCustomAd(int icon, String url) {
		WindowManager windowManager = activity.getWindowManager();
		Intrinsics.checkExpressionValueIsNotNull(windowManager, "context.windowManager");
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		float shortSide;
		// Taking the shorter side keeps the width the same in portrait and landscape.
		if((float)size.x < (float)size.y) {
			shortSide = (float)size.x; }
		else {
			shortSide = (float)size.y;
		}
		// the ad spans the shorter screen side and keeps a fixed aspect ratio
		int width = (int) shortSide;
		// The height is a fixed fraction of the width; a width of 1080 gives a height of 185 after
		// truncation.
		int height = (int)((float)width * 0.17142858F);
		ImageView adImage = this.viewHolder.icon;
		Intrinsics.checkExpressionValueIsNotNull(adImage, "viewb.customAd");
		// The image is set as the background, so it stretches to the computed size.
		adImage.setBackground(this.activity.getResources().getDrawable(icon));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		ImageView adImageView = this.viewHolder.icon;
		Intrinsics.checkExpressionValueIsNotNull(adImageView, "viewb.customAd");
		adImageView.setLayoutParams(params);
		this.viewHolder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				String link = url;
				// A null URL leaves the ad clickable but with no effect.
				if(link != null) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))); }
			}
		});
	}
}
