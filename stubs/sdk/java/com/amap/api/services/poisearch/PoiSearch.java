// Stand-in for the AMap search SDK's POI search, answering from the POI list in pois.tsv.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A POI matches when its type or name holds the query and the category; results lie within the bound, nearest first, one page at a time. */
public class PoiSearch {
	private static List<String[]> rows;
	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	private static synchronized List<String[]> rows() throws Exception {
		if (rows == null) {
			List<String[]> read = new ArrayList<String[]>();
			BufferedReader in = new BufferedReader(new InputStreamReader(PoiSearch.class.getResourceAsStream("pois.tsv"), "UTF-8"));
			try {
				for (String line; (line = in.readLine()) != null;) {
					if (!line.startsWith("#")) {
						read.add(line.split("\t"));
					}
				}
			} finally {
				in.close();
			}
			rows = read;
		}
		return rows;
	}

	private static boolean holds(String[] row, String word) {
		return word == null || word.length() == 0 || row[0].contains(word) || row[1].contains(word);
	}

	private static float distance(LatLonPoint a, LatLonPoint b) {
		float[] result = new float[1];
		Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
		return result[0];
	}

	/**
	 * Searches on the calling thread and only posts the result to the main thread, unlike the AMap
	 * SDK, which searches in the background.
	 */
	public void searchPOIAsyn() {
		PoiResult result = null;
		int rcode;
		if ((query.query == null || query.query.length() == 0) && (query.category == null || query.category.length() == 0)) {
			rcode = 24; // invalid parameter
		} else {
			try {
				final List<PoiItem> found = new ArrayList<PoiItem>();
				for (String[] row : rows()) {
					PoiItem item = new PoiItem(new LatLonPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4])), row[1], row[2]);
					if (holds(row, query.query) && holds(row, query.category)
							&& (bound == null || distance(bound.center, item.getLatLonPoint()) <= bound.radius)) {
						found.add(item);
					}
				}
				if (bound != null) {
					Collections.sort(found, new Comparator<PoiItem>() {
						public int compare(PoiItem a, PoiItem b) {
							return Float.compare(distance(bound.center, a.getLatLonPoint()), distance(bound.center, b.getLatLonPoint()));
						}
					});
				}
				int from = Math.min(found.size(), query.pageNum * query.pageSize);
				result = new PoiResult(query, new ArrayList<PoiItem>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
				rcode = 0;
			} catch (Exception e) {
				rcode = 21; // I/O error
			}
		}
		final PoiResult poiResult = result;
		final int code = rcode;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onPoiSearched(poiResult, code);
			}
		});
	}

	public static class Query {
		final String query;
		final String category;
		int pageSize = 20;
		int pageNum;

		/**
		 * The city is ignored in this stub, unlike the AMap SDK, which limits the search to that
		 * city.
		 */
		public Query(String query, String category, String city) {
			this.query = query;
			this.category = category;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public static class SearchBound {
		final LatLonPoint center;
		final int radius;

		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.radius = radiusInMeters;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rcode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rcode);
	}
}
