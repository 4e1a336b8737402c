package com.ralbebex.callblockpro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.beans.LogBean;
import com.ralbebex.callblockpro.uti.TimeConverterUtility;

import java.sql.Date;
import java.util.ArrayList;

public class LogListCustomAdapter extends ArrayAdapter<LogBean>{
	private LayoutInflater mInflater;
	private ArrayList<LogBean> logArrayList;

	public LogListCustomAdapter(Context context, ArrayList<LogBean> logList) {
		super(context, 0);
		this.logArrayList = logList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public static class ViewHolder {
		public TextView numberText;
		public TextView nameText;
		public ImageView logImage;
		public TextView tvLogTime;
	}
	int posi;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid
		// unneccessary calls
		// to findViewById() on each row.
		ViewHolder holder;
		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to reinflate it. We only inflate a new View when the convertView
		// supplied
		// by ListView is null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.log_details, null);
			// Creates a ViewHolder and store references to the children
			// views.
			holder = new ViewHolder();
			holder.numberText = (TextView) convertView.findViewById(R.id.tvLogNumber);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvLogName);
			holder.logImage = (ImageView) convertView.findViewById(R.id.imgLog);
			holder.tvLogTime = (TextView) convertView.findViewById(R.id.tvLogTime);
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextView
			// and ImageView.
			holder = (ViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		String time=logArrayList.get(position).getTime();
		
		time=TimeConverterUtility.getInstance().getConvertedTimeFromMilliSeconds(Date.parse(time));
		holder.numberText.setText(logArrayList.get(position).getNumber());
		holder.nameText.setText(logArrayList.get(position).getName());
		holder.tvLogTime.setText(time);
		
		String strLogType = logArrayList.get(position).getType();
		if(strLogType.equalsIgnoreCase("IncomingSms"))
		{
		  holder.logImage.setImageResource(R.drawable.log_block_sms);
		}
		else if(strLogType.equalsIgnoreCase("IncomingCall"))
		{
			 holder.logImage.setImageResource(R.drawable.log_incomming_call);
		}
		else if(strLogType.equalsIgnoreCase("OutgoingCall"))
		{
			holder.logImage.setImageResource(R.drawable.log_outgoiing_call);
		}
		
		return convertView;
	}

}
