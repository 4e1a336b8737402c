/*
 * Shows contacts as rows with name, number, photo and a check box, reusing rows through a
 * ViewHolder kept in the row's tag. The check box is ticked when AddContactActivity's static
 * blocked list holds the row's ContactBean, and the photo bitmap is set on the UI thread by a
 * posted task.
 */
package com.ralbebex.callblockpro.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbebex.callblockpro.AddContactActivity;
import com.ralbebex.callblockpro.R;
import com.ralbebex.callblockpro.beans.ContactBean;

import java.util.ArrayList;

public class ContactAdapter extends ArrayAdapter<ContactBean> {
private LayoutInflater mInflater;
private ArrayList<ContactBean> contactArrayList;
int posi;

public ContactAdapter(Context context,  ArrayList<ContactBean> arrayList) {
super(context,0);
// Rows are read from this list by position; it is not handed to the superclass.
contactArrayList=arrayList;
mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
}

public static class ViewHolder {
        public TextView nameText;
        public TextView numberText;
        public ImageView contactImage;
        public CheckBox cbMultipleSelection;
     }

@Override
public View getView(int position, View convertView, ViewGroup parent) {
ViewHolder viewholder=null;

if (convertView==null) 
	{
	convertView=mInflater.inflate(R.layout.contact_list, null);
	viewholder=new ViewHolder();
	viewholder.numberText=(TextView) convertView.findViewById(R.id.contact_numbertextView);
	viewholder.nameText=(TextView) convertView.findViewById(R.id.contact_nametextView);
	viewholder.contactImage=(ImageView) convertView.findViewById(R.id.contact_imageView);
	viewholder.cbMultipleSelection=(CheckBox) convertView.findViewById(R.id.checkMultipleSelection);
	viewholder.cbMultipleSelection.setChecked(false);
	convertView.setTag(viewholder);
	}
else {
viewholder=(ViewHolder) convertView.getTag();
}
viewholder.numberText.setText(contactArrayList.get(position).getContactNumber());
viewholder.nameText.setText(contactArrayList.get(position).getContactName());

// contains compares by the bean's equals, and both branches run so a recycled row drops its
// earlier tick.
if(AddContactActivity.getBlockedContactArrayList().contains(contactArrayList.get(position)))
	viewholder.cbMultipleSelection.setChecked(true);
else
	viewholder.cbMultipleSelection.setChecked(false);

setImage(contactArrayList.get(position).getContactImage(),viewholder.contactImage);
	return convertView;
}

/**
 * The bitmap is already decoded, so the started thread does no work of its own: it only posts
 * setImageBitmap to the view's queue, which runs on the UI thread. A null bitmap clears the image.
 */
private void setImage(final Bitmap bm,final ImageView imageView ){
	final Thread thread=new Thread(){
		@Override		
		public void run(){			
			final Bitmap bmImage=bm;
			imageView.post(new Runnable(){					
				@Override					
				public void run(){					
					imageView.setImageBitmap(bmImage);				
					}			
				});
			}	
		};
		
		thread.start();
}
}
