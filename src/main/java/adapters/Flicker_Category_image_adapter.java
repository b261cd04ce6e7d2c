/*
 * Turns a list of FlickerPhoto items into list rows. getView inflates a video_row only when no row
 * is recycled, then sets the title and duration text from the item at that position. Picasso loads
 * the item's thumbnail URL into the row's ImageView.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvibex.naatcollection.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import models.FlickerPhoto;

/**
 * Rows of VideoList: each video's thumbnail, title and duration.
 */
public class Flicker_Category_image_adapter extends ArrayAdapter<FlickerPhoto> {

	public Flicker_Category_image_adapter(Context context, List<FlickerPhoto> photos, String identifier) {
		// Passing 0 as the layout resource only works because getView below is overridden and
		// inflates its own row instead of using ArrayAdapter's default one.
		super(context, 0, photos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no old row can be reused. A recycled row still shows its
		// previous item, so every field below must be set again.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_row, parent, false);
		}
		FlickerPhoto photo = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(photo.getTitle());
		((TextView) convertView.findViewById(R.id.duration)).setText(photo.getDuration());
		// Picasso loads the image in the background, so the row is returned before the thumbnail
		// appears.
		Picasso.with(getContext()).load(photo.getThumbUrl()).into((ImageView) convertView.findViewById(R.id.thumbnail));
		return convertView;
	}
}
