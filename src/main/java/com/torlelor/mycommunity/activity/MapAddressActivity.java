/*
 * Lets the user pick a place on an AMap map and returns it to the calling screen as an address
 * string and a "lng;lat" location. A location fix, a map tap, a list tap or a keyword search each
 * sets selectedLatLng or poiQuery and starts an asynchronous POI search. onPoiSearched rebuilds
 * the shared list, and setAdapter shows it and moves the marker to its first entry. Typing in the
 * search box requests input tips that fill the field's dropdown. Tapping 完成 reverse-geocodes the
 * first list entry, and onRegeocodeSearched returns the composed address with result code 1024 and
 * finishes.
 */
package com.torlelor.mycommunity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.adapter.MapAddressAdapter;
import com.torlelor.mycommunity.base.BasePresentActivity;
import com.torlelor.mycommunity.bean.MapAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements the map, location, geocode, input-tip and POI listener interfaces
 * itself, so every asynchronous result arrives on its own callbacks and works on its shared
 * fields.
 */
public class MapAddressActivity extends BasePresentActivity implements
		TextWatcher,AMapLocationListener,LocationSource,GeocodeSearch.OnGeocodeSearchListener,Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbar_title;
	@BindView(R.id.right_textView)
	TextView right_textView;
	@BindView(R.id.map)
	MapView mapView;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.btn_search)
	TextView btn_search;
	@BindView(R.id.input_edittext)
	AutoCompleteTextView input_edittext;

	private AMap aMap;
	// 当前地图定位的回调接口[整个高德地图的核心接口]
	private OnLocationChangedListener locationChangedListener;
	/* 定位辅助类 */
	private AMapLocationClient locationClient;
	// 定位设置，如定位模式和定位间隔
	private AMapLocationClientOption locationOption;
	// 定位时用于地图显示的标记
	private Marker marker;
	/**
	 * Built in setupViews and rebuilt in setAdapter; every marker this class adds uses this icon.
	 */
	private BitmapDescriptor markerIcon;
	private Bitmap markerBitmap;
	// 搜索用的变量
	private GeocodeSearch geocodeSearch;
	/**
	 * Point handed to reverseGeocode, taken from the first list entry when 完成 is tapped.
	 */
	private LatLonPoint searchPoint;

	// 显示的列表列表
	public List<MapAddressBean> list = new ArrayList<>();
	//列表适配器
	private MapAddressAdapter adapter;
	// 当前选择的位置经纬度
	private static LatLng selectedLatLng;
	//poi查询条件类
	private PoiSearch.Query poiQuery;
	//poi搜索
	private PoiSearch poiSearch;
	private PoiResult poiResult;
	/**
	 * Reset to 0 before each query and both queries use a page size of 20, so only the first page
	 * of up to 20 items is ever requested.
	 */
	private int pageNum;
	private List<PoiItem> poiItems;
	//当前构造的地址条目
	public MapAddressBean mapAddressBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must come after setContentView, because it looks the views up by id in
		// the inflated layout; until then the @BindView fields are null.
		setContentView(R.layout.activity_address_map);
		ButterKnife.bind(this);
		
		// Back navigation finishes without setting a result, so the caller gets no address.
		toolbar.setNavigationOnClickListener(v->finish());
		toolbar_title.setText("位置选择");
		right_textView.setText("完成");

		// MapView needs its lifecycle forwarded: onCreate here with the saved state, then
		// onResume, onPause, onSaveInstanceState and onDestroy below.
		mapView.onCreate(savedInstanceState);
		geocodeSearch = new GeocodeSearch(this);
		// Reverse-geocode results come back to onRegeocodeSearched on this activity.
		geocodeSearch.setOnGeocodeSearchListener(this);

		setupViews();
	}

	@SuppressWarnings("deprecation")
	private void setupViews() {
		// The marker bitmap is decoded from resources once here; setAdapter decodes it again
		// before placing new markers.
		markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_address_map_tag);
		markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);

		right_textView.setOnClickListener(v -> {
			// With no entries there is nothing to return, so only a toast is shown.
			if(list.size() == 0){
				Toast.makeText(MapAddressActivity.this,"请选择地址",Toast.LENGTH_SHORT).show();
			}else {
				// Entry 0 is always the one returned; its location is "lng;lat", e.g.
				// "116.39;39.91" gives lng "116.39" and lat "39.91", and LatLonPoint takes
				// latitude first.
				String lng = list.get(0).getLoction().split(";")[0];
				String lat = list.get(0).getLoction().split(";")[1];
				searchPoint = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
				reverseGeocode(searchPoint);
			}

		});
		 // 初始化地图定位的设置信息
		if(aMap == null){
			// The map object is fetched only once, and setupMap wires the location source and the
			// tap handler onto it.
			aMap = mapView.getMap();
			setupMap();
		}
		// Each edit reaches afterTextChanged, which requests input tips.
		input_edittext.addTextChangedListener(this);
		btn_search.setOnClickListener(v -> {
			String keyName = input_edittext.getText().toString().trim();
			// The text is trimmed first, so input of only spaces counts as empty and shows a toast
			// instead of searching.
			if(!keyName.equals("")){
				searchKeyword(keyName);
			}else{
				Toast.makeText(MapAddressActivity.this,
						"请输入搜索关键字", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}
	
	/**
	 * 地址(逆地理编码)反向搜索
	 */
	private void reverseGeocode(LatLonPoint searchPoint) {
		// 创建地理编码请求对象 逆地理编码
		RegeocodeQuery query = new RegeocodeQuery(searchPoint, 200, GeocodeSearch.AMAP);
		// 执行逆地理编码回调
		geocodeSearch.getFromLocationAsyn(query);
	}

	/**
	 * Registering this activity as location source and enabling the location layer makes the map
	 * call activate, which starts the location client.
	 */
	private void setupMap() {
		// 设置定位监听
		aMap.setLocationSource(this);
		// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationEnabled(true);
		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// Clearing the map removes the previous marker, so only the new one is shown.
				aMap.clear();
				selectedLatLng = latLng;
				marker = aMap.addMarker(new MarkerOptions().position(selectedLatLng).draggable(true).icon(markerIcon));
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng,  18));
				// Re-runs the nearby search around the tapped point, which replaces the list.
				searchNearbyPoi();
			}
		});
	}

	/*****************定位需要用到的方法***************************/

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		//回调不为空，并且获取到位置信息
		if (locationChangedListener != null && amapLocation != null) {
			// Error code 0 means a valid fix; any other code is only logged.
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				//记录当前定位的位置
				LatLng centerPosition = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
				// Forwarding the fix lets the map draw its location layer.
				locationChangedListener.onLocationChanged(amapLocation);
				// selectedLatLng follows every fix, but the marker is created, the camera moved
				// and a nearby search started only while marker is still null, i.e. on the first
				// fix.
				selectedLatLng = centerPosition;
				// 判断marker是否被创建
				if (marker == null) {
					marker = aMap.addMarker(new MarkerOptions().position(centerPosition).draggable(true).icon(markerIcon));
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPosition,  18));
					searchNearbyPoi();
				}
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
		// The listener is stored on every call, but the client is created and started only when
		// none exists; deactivate nulls it so a later activate builds a new one.
		locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
            // 设置定位监听
			locationClient.setLocationListener(this);
            // 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
			locationOption.setInterval(2000);//单位毫秒
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
		// With the listener cleared, onLocationChanged ignores any fix that still arrives.
		locationChangedListener = null;
        if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
        }
		locationClient = null;
    }

	/////////////////////////////////地图缩放后的中心点需要在屏幕中心相关变量和类/////////////////////////////////////////////
	//地图的投影,主要用于经纬度转屏幕
	Projection projection;
	boolean resumed = true;
	//移动地图后,在动画结束后回调
	MarkerPositionCallback cameraCallback = new MarkerPositionCallback();

	class MarkerPositionCallback implements AMap.CancelableCallback {
		//记录目标位置,用于在动画结束回调时重设marker位置
		LatLng targetPosition;

		public void setTargetPosition(LatLng target) {
			targetPosition = target;
		}

		//cancel和finish时, 将marker重新移回新的位置
		@Override
		public void onFinish() {
			if (marker != null && targetPosition != null)
				marker.setPosition(targetPosition);
		}

		@Override
		public void onCancel() {
			if (marker != null && targetPosition != null)
				marker.setPosition(targetPosition);
		}
	}
	/**
	 * 更新标记的位置
	 */
	private void updateMarkerPosition(LatLng newCenter) {
		if (marker != null) {
			LatLng oldMPosition = marker.getPosition();
			if (oldMPosition != null && !oldMPosition.equals(newCenter))
				marker.setPosition(newCenter);
		}
	}
	/**
	 * 移动地图到指定的位置, 用动画移动
	 *
	 * @param position 将地图视角中心移动到此位置
	 */
	private void moveCameraTo(LatLng position) {
		if (projection == null)
			projection = aMap.getProjection();
		if (marker != null && projection != null) {
			LatLng oldPos = marker.getPosition();
			Point screenPos = aMap.getProjection().toScreenLocation(oldPos);
			marker.setPositionByPixels(screenPos.x, screenPos.y);
		}
		cameraCallback.setTargetPosition(position);
		aMap.animateCamera(CameraUpdateFactory.changeLatLng(position),1000, cameraCallback);
	}

	/**
	 * An empty keyword with a |-separated list of category names, limited by the bound below to a
	 * 5000 m circle around selectedLatLng.
	 */
	private void searchNearbyPoi() {
		// 搜索当前位置附近的POI
		pageNum = 0;
		poiQuery = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|" + "风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务 |金融保险服务 |公司企业 |道路附属设施 |地名地址信息 |公共设施 |事件活动 |室内设施 |通行设施", "");
		// 设置每页最多返回多少条poiitem
		poiQuery.setPageSize(20);
		//当前页面
		poiQuery.setPageNum(pageNum);
		//转换位置
		LatLonPoint latLonPoint = convertToLatLonPoint(selectedLatLng);
		if (latLonPoint != null) {
			// A fresh PoiSearch is made for each query; its results arrive in onPoiSearched.
			poiSearch = new PoiSearch(this, poiQuery);
			poiSearch.setOnPoiSearchListener(this);
			// 设置中心点以及半径
			poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
			poiSearch.searchPOIAsyn();
		}
	}

	private void searchKeyword(String keyName) {
		// 按关键字搜索POI
		pageNum = 0;
		// Keyword only, with no category, city or bound, so unlike searchNearbyPoi this search is
		// not tied to the map position.
		poiQuery = new PoiSearch.Query(keyName, "", "");
		// 设置每页最多返回多少条poiitem
		poiQuery.setPageSize(20);
		//当前页面
		poiQuery.setPageNum(pageNum);
		//设置是否只返回指定城市的数据
		poiQuery.setCityLimit(true);
		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		resumed = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Location updates stop and the client is destroyed whenever the activity pauses.
		deactivate();
		resumed = false;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The client may already be null here if onPause ran deactivate.
		if(null != locationClient){
			locationClient.onDestroy();
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
		//此方法暂时用不到
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
		// 1000 is the success code of the AMap search services; any other code is shown in a
		// toast.
		if(i == 1000){
			if(regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
					&& regeocodeResult.getRegeocodeAddress().getFormatAddress() != null){
				RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
				searchPoint = new LatLonPoint(marker.getPosition().latitude,marker.getPosition().longitude);
				Intent intent = new Intent();
				// The parts are joined with no separators, province, city, district, township,
				// street and number, and the title of list entry 0 is appended.
				String address = regeocodeAddress.getProvince() + regeocodeAddress.getCity()
						+ regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() +
						regeocodeAddress.getStreetNumber().getStreet() +
						regeocodeAddress.getStreetNumber().getNumber() +
						list.get(0).getTitle();
				intent.putExtra("address", address);
				intent.putExtra("location", list.get(0).getLoction());
				// The caller must check for result code 1024 and read the "address" and "location"
				// extras.
				setResult(1024, intent);
				finish();
			}else{
				Toast.makeText(MapAddressActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(MapAddressActivity.this, "失败码"+i, Toast.LENGTH_SHORT).show();
		}
	}

	     /*******************显示搜索到的地址********************/

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Responses with any code other than 1000 are dropped silently.
		if (rCode == 1000) {
			if (result != null && result.getQuery() != null) {
				// poiQuery is replaced on every search, so a response to an older query fails this
				// test and is ignored, keeping a slow earlier search from overwriting newer
				// results.
				if (result.getQuery().equals(poiQuery)) {
					poiResult = result;
					//取得搜索界面POIItem
					poiItems = poiResult.getPois();
					poiResult.getSearchSuggestionCitys();
					// The list is rebuilt from scratch; each entry stores "lng;lat", snippet and
					// title, and only entry 0 gets the true flag.
					list.clear();
					for(int i = 0; i < poiItems.size(); i++){
						PoiItem item = poiItems.get(i);
						if(i == 0){
							mapAddressBean = new MapAddressBean(
									String.valueOf(item.getLatLonPoint().getLongitude()+";"+item.getLatLonPoint().getLatitude()),true,
									item.getSnippet(),item.getTitle()
							);
						}else{
							mapAddressBean = new MapAddressBean(
									String.valueOf(item.getLatLonPoint().getLongitude()+";"+item.getLatLonPoint().getLatitude()),false,
									item.getSnippet(),item.getTitle()
							);
						}
						list.add(mapAddressBean);
					}
					setAdapter();
				}
			} else {
				Toast.makeText(MapAddressActivity.this, "没结果", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * latlon must be non-null; its components are copied latitude first, the order LatLonPoint's
	 * constructor takes.
	 */
	public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
		return new LatLonPoint(latlon.latitude, latlon.longitude);
	}

	public void setAdapter(){
		// A new adapter is made on every call, always over the same shared list.
		adapter = new MapAddressAdapter(MapAddressActivity.this,list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				aMap.clear();
				markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_address_map_tag);
				markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
				// Same "lng;lat" parse as for the 完成 button, here for the tapped row.
				String lng = list.get(position).getLoction().split(";")[0];
				String lat = list.get(position).getLoction().split(";")[1];
				LatLng latLng = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
				selectedLatLng = latLng;
				marker = aMap.addMarker(new MarkerOptions().position(latLng).draggable(true).icon(markerIcon));
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
				// Once this nearby search returns, setAdapter moves the marker again, to the first
				// nearby result.
				searchNearbyPoi();
			}
		});
		// 没有搜索结果时没有可定位的第一项
		if (list.isEmpty()) {
			// An empty result leaves the map and marker as they were.
			return;
		}
		//将地图定位到列表第一项
		aMap.clear();
		markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_address_map_tag);
		markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
		String lng = list.get(0).getLoction().split(";")[0];
		String lat = list.get(0).getLoction().split(";")[1];
		LatLng latLng = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
		selectedLatLng = latLng;
		marker = aMap.addMarker(new MarkerOptions().position(selectedLatLng).draggable(true).icon(markerIcon));
		// No nearby search is started here, because its result would come back into setAdapter
		// again.
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {
		//此方法暂时用不到
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Blank input sends no tips request.
		String newText = s.toString().trim();
		if (newText == null || newText.trim().length() == 0) {
			return;
		}
		// The city is empty, and setCityLimit(false) lets tips come from any city.
		InputtipsQuery inputQuery = new InputtipsQuery(newText, "");
		Inputtips inputTips = new Inputtips(MapAddressActivity.this, inputQuery);
		inputTips.setInputtipsListener(this);
		inputQuery.setCityLimit(false);
		// The tips arrive in onGetInputtips.
		inputTips.requestInputtipsAsyn();
	}


	//未搜索先出现地址列表
	@Override
	public void onGetInputtips(List<Tip> list, int i) {
		// The parameter list shadows the field list, so here it holds tips, not address entries;
		// only the tip names are shown.
		if (i == 1000) {
			List<String> listString = new ArrayList<String>();
			for (int j = 0; j < list.size(); j++) {
				listString.add(list.get(j).getName());
			}
			// Rows use the route_inputs layout, and a new adapter per response replaces the
			// earlier suggestions.
			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getApplicationContext(),
					R.layout.route_inputs, listString);
			input_edittext.setAdapter(aAdapter);
			aAdapter.notifyDataSetChanged();
		}
	}

}
