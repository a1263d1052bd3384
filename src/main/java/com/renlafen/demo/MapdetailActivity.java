/*
 * Shows the first ShowMap in the list passed as the "showMap" extra. Six TextViews get its fields,
 * the phone icon places a call to its tel value, and the map icon opens MapShowActivity with that
 * one entry. initData runs before initView because every binding and both click handlers read
 * showmap.get(0). The list field is scratch space rebuilt on each map click.
 */
package com.renlafen.demo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlafen.insure.BaseWidgetActivity;
import com.renlafen.insure.R;
import com.renlafen.insure.customviews.ToastSingle;
import com.renlafen.insure.model.ShowMap;
import com.renlafen.insure.ui.map.MapShowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapdetailActivity extends BaseWidgetActivity{
	private TextView Textview1;
	private TextView Textview2;
	private TextView Textview3;
	private TextView Textview4;
	private TextView Textview5;
	private TextView Textview6;
	private ImageView phone;
	private ImageView mapIcon;
	private List<ShowMap> showmap;
	private Context context;
	/**
	 * Reused across clicks; it is cleared and refilled with exactly one entry before each launch.
	 */
	private List<ShowMap> list = new ArrayList<ShowMap>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_mapdetail);
		initData();
		initView();
	}

	private void initView() {
		backActivity(findViewById(R.id.ivBack));
		setText((TextView) findViewById(R.id.tvTitle),R.string.mapdetail);
		Textview1 = (TextView)this.findViewById(R.id.mapdtatilTextview1);
		Textview2 = (TextView)this.findViewById(R.id.mapdtatilTextview2);
		Textview3 = (TextView)this.findViewById(R.id.mapdtatilTextview3);
		Textview4 = (TextView)this.findViewById(R.id.mapdtatilTextview4);
		Textview5 = (TextView)this.findViewById(R.id.mapdtatilTextview5);
		Textview6 = (TextView)this.findViewById(R.id.mapdtatilTextview6);
		phone	  = (ImageView)this.findViewById(R.id.phone);
		mapIcon   = (ImageView)this.findViewById(R.id.mapIcon);
		// Only element 0 is displayed; any further entries in the extra are not shown.
		Textview1.setText(showmap.get(0).getHiname());
		Textview2.setText(showmap.get(0).getYydj());
		Textview3.setText(showmap.get(0).getTel());
		Textview4.setText(showmap.get(0).getAddr());
		Textview5.setText(showmap.get(0).getYywz());
		Textview6.setText(showmap.get(0).getYyjs());
		phone.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// ACTION_CALL places the call directly rather than opening the dialer, so it
				// depends on the app holding the call-phone permission.
				Intent intent =new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+showmap.get(0).getTel()));
				startActivity(intent);
			}

		});
		mapIcon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Checks run in order: an empty getJingdu or getWeidu value gives a toast naming
				// the entry. A null value gives a no-data toast, since "".equals(null) is false
				// and null falls through to the second test. Only two non-empty values reach the
				// map.
				if("".equals(showmap.get(0).getJingdu())||"".equals(showmap.get(0).getWeidu())){	
					ToastSingle.showToast(context,showmap.get(0).getHiname()+"地址未设置，无法定位");
				}else if(showmap.get(0).getJingdu()==null||showmap.get(0).getWeidu()==null){
					ToastSingle.showToast(context,"暂无此数据");
				}else{
				// Clearing first keeps the list at one element, so repeated clicks never pass
				// duplicates.
				list.clear();
				list.add(showmap.get(0));
				Intent intent = new Intent();
				intent.setClass(context, MapShowActivity.class);   
				Bundle bundle = new Bundle();   
				// ArrayList is Serializable, so the cast lets the list travel in the Bundle as
				// "mapList".
				bundle.putSerializable("mapList", (Serializable) list);   
				intent.putExtras(bundle); 
				startActivity(intent);
				}
			}
		});
	}
	
	private void initData() {
		// getSerializableExtra returns a Serializable, so this cast to List<ShowMap> is unchecked.
		showmap = (List<ShowMap>) this.getIntent().getSerializableExtra("showMap");
	}
}
