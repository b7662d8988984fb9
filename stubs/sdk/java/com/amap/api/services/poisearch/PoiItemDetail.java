// Stand-in for the AMap search SDK: the details of one POI (this stand-in never searches details).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
