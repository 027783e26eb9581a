/*
 * Lists each installed package as its label plus package name, and returns the tapped entry's
 * package name to the caller in the "packagename" extra.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcrunprogram;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class Programlist extends ListActivity implements AdapterView.OnItemClickListener {
	
	private List<String>mpackages=new ArrayList<String>();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PackageManager packagemanager=getPackageManager();
		
		List<PackageInfo> packageinfos=packagemanager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		
		for(PackageInfo packageinfo:packageinfos){
			// Indexes in mpackages match list positions because the adapter is backed by this same
			// list.
			mpackages.add(packageinfo.applicationInfo.loadLabel(packagemanager)+"\n"+packageinfo.packageName);
		}
		ArrayAdapter<String> arrayadapter =new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,
				android.R.id.text1,
				mpackages);
		setListAdapter(arrayadapter);
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent();
		// entries are "label\npackage name"; only the package name is returned
		String item=mpackages.get(position);
		// Cutting after the last newline keeps only the package name; "Clock\ncom.a.clock" has its
		// newline at index 5, giving "com.a.clock".
		intent.putExtra("packagename", item.substring(item.lastIndexOf('\n')+1));
		// The caller reads the extra without checking the result code, so the name still arrives
		// under RESULT_CANCELED.
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	

}
