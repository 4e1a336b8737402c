/*
 * Shows each CallBean in the list as a row with its name, number, a check box and three status
 * icons, reusing inflated rows through a ViewHolder stored in the row's tag. The check box mirrors
 * whether the row's position is in the static list held by BlockListActivity. Each icon shows
 * blocked when the matching status string is "not" in any letter case.
 */
package com.ralbebex.callblockpro.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbebex.callblockpro.BlockListActivity;
import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.beans.CallBean;

import java.util.ArrayList;

public class BlockListAdapter extends ArrayAdapter<CallBean> {
	private LayoutInflater mInflater;
	/**
	 * The same list given to the superclass, which sizes the list view from it; here it is read by
	 * position.
	 */
	private ArrayList<CallBean> callList;
	
	public BlockListAdapter(Context context, ArrayList<CallBean> items) {
	super(context, 0, items);
	callList = items;
	mInflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Holds the row's child views after a single lookup, so a recycled row skips findViewById.
	 */
	public static class ViewHolder {
        public TextView nameText;
        public TextView numberText;
        public ImageView incomingSmsImage;
        public ImageView incomingImage;
        public ImageView outgoingImage;
        public CheckBox mCheckBox;
     }

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	ViewHolder viewholder=null;
	
	// With no row to recycle, a new one is inflated and its holder saved with setTag; a recycled
	// row returns that same holder from getTag.
	if (convertView==null) 
		{
		convertView = mInflater.inflate(R.layout.callblocklist_numbers, null);
		viewholder=new ViewHolder();
		viewholder.nameText=(TextView) convertView.findViewById(R.id.phoneName);
		viewholder.numberText=(TextView) convertView.findViewById(R.id.phoneNumber);
		viewholder.incomingSmsImage=(ImageView) convertView.findViewById(R.id.incomingSmsImageView);
		viewholder.incomingImage=(ImageView) convertView.findViewById(R.id.incomingimageView);
		viewholder.outgoingImage=(ImageView) convertView.findViewById(R.id.outgoingimageView);
		viewholder.mCheckBox=(CheckBox) convertView.findViewById(R.id.block_checkBox);
		convertView.setTag(viewholder);
		}
	else
		{
		viewholder=(ViewHolder)convertView.getTag();
		}
	
	viewholder.numberText.setText(callList.get(position).getNumber());
        viewholder.nameText.setText(callList.get(position).getName());
        
        // showing CheckBox Checked according to their
        // selction state
        if (BlockListActivity.getArrayListCheckedContacts().contains(position)) {
                // Both branches set the state, because a recycled row still carries the tick from
                // the position it last showed.
                viewholder.mCheckBox.setChecked(true);
        } else {
                viewholder.mCheckBox.setChecked(false);
                }
        
        // setting Block image according to their status
        if(callList.get(position).getIncoming().equalsIgnoreCase("not")){
        	viewholder.incomingImage.setImageResource(R.drawable.bloked_incommingcall);
        }else{
        	viewholder.incomingImage.setImageResource(R.drawable.unbloked_incommingcall);
        }

        if(callList.get(position).getOutgoing().equalsIgnoreCase("not")){
        	viewholder.outgoingImage.setImageResource(R.drawable.bloked_outgoingcall);
        }else{
        	viewholder.outgoingImage.setImageResource(R.drawable.unbloked_outgoingcall);
        }
        
        if(callList.get(position).getIncomingSMS().equalsIgnoreCase("not")){
        	viewholder.incomingSmsImage.setImageResource(R.drawable.bloked_sms);
        }else{
        	viewholder.incomingSmsImage.setImageResource(R.drawable.unbloked_sms);
        }
        
	return convertView;
	}

}
