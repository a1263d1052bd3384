/*
 * Opens an external map app through ACTION_VIEW on a geo URI and finishes itself at once, so it
 * never sets a layout.
 */
package com.renlafen.insure.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renlafen.insure.model.ShowMap;

import java.util.List;

/**
 * 在手机的地图应用中显示"mapList"的第一个位置(weidu纬度,jingdu经度),然后关闭
 */
public class MapShowActivity extends Activity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<ShowMap> mapList = (List<ShowMap>) getIntent().getSerializableExtra("mapList");
		ShowMap showMap = mapList.get(0);
		// For example, weidu 30.5 and jingdu 114.3 give geo:30.5,114.3?q=30.5,114.3(name), with
		// the name percent-encoded.
		String latLng = showMap.getWeidu() + "," + showMap.getJingdu();
		Uri uri = Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(showMap.getHiname()) + ")");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
		finish();
	}
}
