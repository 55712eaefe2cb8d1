/*
 * Stand-in data for the AMap search and location services (not rebuilt; the SDK's servers can't be
 * had): the small local table of places that POI search, input tips, reverse geocoding and the
 * location stand-in answer from. One place a line:
 * name|category|province|city|district|township|street|number|latitude|longitude
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class PlaceTable {
    private static final String[] LINES = {
            "西湖文化广场|风景名胜|浙江省|杭州市|下城区|朝晖街道|中山北路|580号|30.2790|120.1645",
            "武林广场|风景名胜|浙江省|杭州市|下城区|武林街道|体育场路|1号|30.2733|120.1640",
            "浙江省人民医院|医疗保健服务|浙江省|杭州市|下城区|朝晖街道|上塘路|158号|30.2843|120.1632",
            "湖滨银泰in77|购物服务|浙江省|杭州市|上城区|湖滨街道|东坡路|7号|30.2590|120.1650",
            "楼外楼孤山路店|餐饮服务|浙江省|杭州市|西湖区|北山街道|孤山路|30号|30.2560|120.1480",
            "浙江大学玉泉校区|科教文化服务|浙江省|杭州市|西湖区|西溪街道|浙大路|38号|30.2637|120.1229",
            "西溪湿地|风景名胜|浙江省|杭州市|西湖区|蒋村街道|天目山路|518号|30.2700|120.0630",
            "城西银泰城|购物服务|浙江省|杭州市|拱墅区|祥符街道|丰潭路|380号|30.2950|120.1170",
            "杭州东站|交通设施服务|浙江省|杭州市|江干区|彭埠街道|天城路|1号|30.2906|120.2126",
            "杭州图书馆|科教文化服务|浙江省|杭州市|江干区|四季青街道|解放东路|2号|30.2470|120.2100",
            "天安门|风景名胜|北京市|北京市|东城区|东华门街道|东长安街|1号|39.9087|116.3975",
            "王府井百货|购物服务|北京市|北京市|东城区|王府井街道|王府井大街|255号|39.9140|116.4109",
            "北京西站|交通设施服务|北京市|北京市|丰台区|太平桥街道|莲花池东路|118号|39.8949|116.3219",
    };

    public static final List<Place> PLACES = new ArrayList<>();

    static {
        for (String line : LINES) {
            PLACES.add(new Place(line.split("\\|")));
        }
    }

    public static final class Place {
        public final String name, category, province, city, district, township, street, number;
        public final LatLonPoint point;

        Place(String[] f) {
            name = f[0];
            category = f[1];
            province = f[2];
            city = f[3];
            district = f[4];
            township = f[5];
            street = f[6];
            number = f[7];
            point = new LatLonPoint(Double.parseDouble(f[8]), Double.parseDouble(f[9]));
        }

        public String address() {
            return district + township + street + number;
        }

        /** Metres along the earth's surface to the given point. */
        public double distanceTo(LatLonPoint other) {
            double dLat = Math.toRadians(other.getLatitude() - point.getLatitude());
            double dLng = Math.toRadians(other.getLongitude() - point.getLongitude());
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(point.getLatitude()))
                    * Math.cos(Math.toRadians(other.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        }
    }

    public static Place named(String name) {
        for (Place place : PLACES) {
            if (place.name.equals(name)) {
                return place;
            }
        }
        return null;
    }

    /** Whether the place lies in the city, when a city is asked for ("杭州" or "杭州市"). */
    public static boolean inCity(Place place, String city, boolean cityLimit) {
        return !cityLimit || city == null || city.isEmpty() || place.city.startsWith(city);
    }

    private PlaceTable() {
    }
}
