/*
 * Shows a list dialog whose choice sets the black- or white-list mode through ModeSelection.
 */
package com.ralbebex.callblockpro.uti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * generates a popup dialog for the current application mode selection.
 *
 */
public class ShowPopUpModeDialog {

private CharSequence[] items;
	
	public ShowPopUpModeDialog(String arrayList[]) {
		this.items=arrayList;
	}

	public  void showDialog(Context context) {
		AlertDialog alert = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select a Mode ");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {

				// Only the first two items map to modes, so the items passed in must follow that
				// order; ModeSelection.loadModeFromPreferences must already have run so
				// setActiveMode has a context.
				if(item==0){
					ModeSelection.setActiveMode(BlockMode.BlackListMode);
				}else if(item==1){
					ModeSelection.setActiveMode(BlockMode.WhiteListMode);
				}

		    }
		});
		alert = builder.create();   
		alert.show();
	}

}
