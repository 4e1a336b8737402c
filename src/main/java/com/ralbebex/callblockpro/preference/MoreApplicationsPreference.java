/*
 * A preference row that lists other apps read from a JSON array. Each row shows a name,
 * description, type and icon, and opens the app's link when tapped. Binding the view shows a
 * progress dialog and starts an AsyncTask. Its background step picks the JSON source: a network
 * fetch, the JSON kept from before, or a bundled asset when offline. Its UI step parses that JSON
 * into appList, inflates one child view per entry and dismisses the dialog. The network flag in
 * CallBlockProConstants is reset and rechecked on each load and also decides where icons come
 * from.
 */
package com.ralbebex.callblockpro.preference;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.beans.MoreApps;
import com.ralbebex.callblockpro.uti.CallBlockProConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApplicationsPreference extends Preference implements
		View.OnClickListener {

	private LinearLayout moreAppsLayout;

	/**
	 * Raw JSON from the last load. When online and this is non-null, loadJson returns it instead
	 * of fetching again.
	 */
	private String moreAppsJson;

	/**
	 * Parsed entries. Each row's tag is its index in this list, which onClick uses to find the
	 * link.
	 */
	private ArrayList<MoreApps> appList;

	private ImageLoader imageLoader;

	private LayoutInflater mInflater;

	private ProgressDialog dialog;

	public MoreApplicationsPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		appList = new ArrayList<MoreApps>();
		imageLoader = ImageLoader.getInstance();
		moreAppsJson = null;
		setLayoutResource(R.layout.more_apps_layout);
		mInflater = LayoutInflater.from(context);
	}

	public MoreApplicationsPreference(Context context) {
		this(context, null);
	}

	public MoreApplicationsPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// The dialog is shown before the task starts because addNewApps ends by calling
		// stopLoading, which dismisses it.
		showLoading();
		getMoreApps(view);
	}

	private void setupMoreApps(View view) {
		moreAppsLayout = (LinearLayout) view
				.findViewById(R.id.more_apps_layout);

		addNewApps(moreAppsLayout);

	}

	private void addNewApps(LinearLayout moreAppsLayout) {

		for (int i = 0; i < appList.size(); i++) {
			final MoreApps apps = appList.get(i);

			View view = mInflater.inflate(R.layout.more_app_item, null);
			view.setOnClickListener(this);
			// Stored as an Integer so onClick can look up the same entry in appList.
			view.setTag(i);
			view.setBackgroundResource(R.drawable.custom_view_selector);

			TextView tvDescription = (TextView) view
					.findViewById(R.id.tv_app_description);

			TextView tvName = (TextView) view.findViewById(R.id.tv_app_name);

			TextView tvAppType = (TextView) view.findViewById(R.id.tv_app_type);

			final ImageView imgIcon = (ImageView) view
					.findViewById(R.id.img_app_icon);

			tvDescription.setText(apps.getDescription());
			tvName.setText(apps.getName());

			tvAppType.setText(apps.getType());

			// Online, the icon field is treated as an image URL for the loader, and a failed load
			// falls back to the default icon.
			if (CallBlockProConstants.isNetworkOnline) {

				imageLoader.displayImage(apps.getIcon().trim(),
						imgIcon, CallBlockProConstants.sOptions,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri, View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								imgIcon.setImageResource(R.drawable.icon_default_app);
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {

							}
						});
			} else {
				// offline: the icon name refers to a bundled drawable
				int imageId = this
						.getContext()
						.getResources()
						.getIdentifier(apps.getIcon().trim(),
								"drawable",
								this.getContext().getPackageName());

				// getIdentifier returns 0 when no drawable has that name, so a positive id is an
				// existing resource.
				if (imageId > 0) {
					Bitmap bm = BitmapFactory.decodeResource(getContext()
							.getResources(), imageId);
					imgIcon.setImageBitmap(bm);
				} else {
					imgIcon.setImageResource(R.drawable.icon_default_app);

				}
			}

			moreAppsLayout.addView(view);

		}
		// Runs once after all rows, even when appList is empty, so the dialog opened by
		// showLoading is always closed here.
		stopLoading();
	}

	@Override
	public void onClick(View v) {

		// The Integer tag is parsed back through its string form. For example, tag 2 opens the
		// link of appList.get(2).
		Integer tag = Integer.valueOf(v.getTag().toString());

		Log.i("Item clicked  ", tag.toString());

		Uri uri = Uri.parse(appList.get(tag).getLink().trim());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// ACTION_VIEW lets the system choose which app handles the link.
		getContext().startActivity(intent);
	}

	private void getMoreApps(final View view) {

		AsyncTask<Void, Void, Void> aynTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// Runs off the UI thread, so only the network or asset read happens here. Views
				// are touched only in onPostExecute.
				moreAppsJson = loadJson();

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the UI thread after doInBackground. Parsing comes first so the rows
				// reflect the newly loaded JSON.
				parseJson();
				setupMoreApps(view);
			}
		};
		aynTask.execute();

	}

	private String loadJson() {

		// Cleared first so the branch below depends on what checkNetworkStatus sets now and not on
		// an earlier check.
		CallBlockProConstants.isNetworkOnline = false;
		// The cast requires this preference to live in an Activity context.
		CallBlockProConstants.checkNetworkStatus((Activity) getContext());
		String json = null;

		if (CallBlockProConstants.isNetworkOnline) {
			if (moreAppsJson == null) {
				HttpClient hclient = new DefaultHttpClient();

				HttpGet get = new HttpGet(
						"http://moreapps.example/apps/moreapps.json");

				HttpResponse res = null;
				try {
					res = hclient.execute(get);

					// Only a 200 response yields JSON. Any other status, or an exception, leaves
					// json null, so moreAppsJson becomes null and parseJson then leaves appList
					// unchanged.
					if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

						json = EntityUtils.toString(res.getEntity());
					}

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				json = moreAppsJson;
			}
		} else {
			// offline: fall back to the bundled asset
			json = readFile("moreapps.json");
			moreAppsJson = json;

		}

		return json;

	}

	private void parseJson() {

		JSONArray jsonArray = null;
		try {
			// A null source leaves appList as it was. Otherwise the list is cleared first so that
			// repeated bindings do not duplicate entries.
			if (moreAppsJson != null) {

				appList.clear();

				jsonArray = new JSONArray(moreAppsJson);
				for (int i = 0; i < jsonArray.length(); i++) {

					// getString throws JSONException when any of the five keys is missing, which
					// ends the loop. Entries added before that one stay in appList.
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					MoreApps temp = new MoreApps();
					temp.setIcon(jsonObject.getString("icon_link"));
					temp.setDescription(jsonObject.getString("app_description"));
					temp.setLink(jsonObject.getString("appstore_link"));
					temp.setName(jsonObject.getString("app_name"));
					temp.setType(jsonObject.getString("app_type"));

					appList.add(temp);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null if the asset cannot be opened or read. Lines are joined without separators,
	 * which leaves JSON intact because line breaks in JSON are only whitespace between tokens.
	 */
	private String readFile(String path) {

		StringBuffer file = new StringBuffer();
		String nextLine;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(getContext()
					.getApplicationContext().getAssets().open(path)));

			while ((nextLine = reader.readLine()) != null) {
				file.append(nextLine);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file.toString();

	}

	protected void showLoading() {
		// A binding before the last load finished leaves its dialog open; only the newest is kept.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = ProgressDialog.show(this.getContext(), "",
				"Loading. Please wait...", false);

	}

	/**
	 * Closes the dialog opened by the most recent showLoading.
	 */
	protected void stopLoading() {
		dialog.dismiss();
	}

}
