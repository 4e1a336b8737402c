/*
 * Shows inbox messages as rows of sender, time and text, reusing rows through a ViewHolder kept in
 * the row's tag. The stored time text is turned into milliseconds and then formatted by
 * TimeConverterUtility.
 */
package com.ralbebex.callblockpro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.beans.InboxBean;
import com.ralbebex.callblockpro.uti.TimeConverterUtility;

import java.sql.Date;
import java.util.ArrayList;

public class InboxListCustomAdapter extends ArrayAdapter<InboxBean> {
private LayoutInflater mInflater;
private ArrayList<InboxBean> inboxArrayList;
int posi;
/**
 * Rows are read from inboxArrayList by position; the superclass gets no items here.
 */
public InboxListCustomAdapter(Context context, ArrayList<InboxBean> arrayList) {
super(context,0);
inboxArrayList=arrayList;
mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
}

public static class ViewHolder {
        public TextView nameText;
        public TextView tvInboxTime;
        public TextView tvInboxMsg;
     }
@Override
public View getView(int position, View convertView, ViewGroup parent) {
ViewHolder viewholder=null;

if (convertView==null) 
	{
	convertView=mInflater.inflate(R.layout.inbox_details, null);
	viewholder=new ViewHolder();
	viewholder.nameText=(TextView) convertView.findViewById(R.id.tvInboxName);
	viewholder.tvInboxTime=(TextView) convertView.findViewById(R.id.tvInboxTime);
	viewholder.tvInboxMsg=(TextView) convertView.findViewById(R.id.tvInboxMsg);
	convertView.setTag(viewholder);
	}
else {
viewholder=(ViewHolder) convertView.getTag();
}
String  time=inboxArrayList.get(position).getTime();
// Date.parse is the static java.util.Date method, which reads date text into milliseconds since
// the epoch; text it cannot read throws IllegalArgumentException.
long timeMs=Date.parse(time);
time=TimeConverterUtility.getInstance().getConvertedTimeFromMilliSeconds(timeMs);
viewholder.tvInboxTime.setText(time);
viewholder.tvInboxMsg.setText(inboxArrayList.get(position).getMsg());
// A stored name of exactly "no name" means no contact name, so the number is shown instead.
if(inboxArrayList.get(position).getName().equals("no name")){
	viewholder.nameText.setText(inboxArrayList.get(position).getNumber());
}else{
	viewholder.nameText.setText(inboxArrayList.get(position).getName());
}

	return convertView;
}
}
