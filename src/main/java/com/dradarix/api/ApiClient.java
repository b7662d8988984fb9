/*
 * Wraps a set of remote HTTP endpoints in one method per call. Most are on one housing-listing
 * service; there are also Weibo and QQ user-info lookups and one call to a separate host. Each
 * method picks an endpoint URL and turns its arguments into an array of PostParameter name/value
 * pairs. It sends them through the shared HttpClient with get or post, then converts the reply
 * with toJsonObject. Any Exception on that path is printed and the method returns null, so callers
 * must treat null as failure. The only shared state is the Handler and HttpClient made in the
 * constructor, and the methods do not depend on each other or on call order.
 */
package com.dradarix.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dradarix.internet.HttpClient;
import com.dradarix.internet.PostParameter;
import com.dradarix.util.StringUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 接口调用类
 */
public class ApiClient {
    /**
     * Built from this client and the caller's Context. In this class it is read only once, when it
     * is handed to the HttpClient constructor.
     */
    private Handler handler;
    /**
     * The single transport for every request method here. It is created once in the constructor,
     * so all calls on one ApiClient go through the same HttpClient instance.
     */
    private HttpClient httpClient;

    /**
     * Both fields are set here and never reassigned. The Handler must be created before the
     * HttpClient that receives it; swapping the two lines would pass null to HttpClient.
     */
    public ApiClient(Context context) {
        // ToastHandler receives this instance and the Context. What it does with them is decided
        // in that class, not here.
        handler = new ToastHandler(ApiClient.this, context);
        httpClient = new HttpClient(handler);
    }

    /**
     * 获取信息
     *
     * @param url
     * @return
     */
    public JSONObject fetchJson(String url) {
        // Stays null unless both the GET and the JSON conversion finish. An Exception from either
        // step lands in the catch, so the caller sees null rather than an exception.
        JSONObject json = null;
        try {
            json = httpClient.get(url).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL is used exactly as given, with no parameters added, so the caller must build any
        // query itself.
        return json;
    }

    /**
     * 获取历史楼盘数据
     */
    public JSONObject getHistoryList(String projectIds, double lat, double lng, String imageQuality, String deviceId) {
        // Same shape as most methods below: null until the request succeeds, then the parsed
        // reply.
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_history.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // Null and empty projectIds both leave the key out, rather than sending an empty
            // value.
            if (projectIds != null && !"".equals(projectIds)) {
                postParameters.add(new PostParameter("projectIds", projectIds));
            }
            // A coordinate of exactly 0 counts as unknown and is left out. For example, lat 0.0
            // with lng 116.4 sends only lng. Because -0.0 == 0 is true in Java, negative zero is
            // dropped too.
            if (lat != 0) {
                postParameters.add(new PostParameter("lat", lat));
            }
            if (lng != 0) {
                postParameters.add(new PostParameter("lng", lng));
            }
            if (imageQuality != null && !"".equals(imageQuality)) {
                // Only the presence of imageQuality matters. Any non-empty value, such as "high",
                // still sends the literal "1".
                postParameters.add(new PostParameter("imageQuality", "1"));
            }
            // deviceId is added on every call and always last, even when it is null or empty.
            postParameters.add(new PostParameter("deviceId", deviceId));

            // Copies the list into an array of the same size and order, because HttpClient.get
            // takes PostParameter[]. With only deviceId set, the array has length 1.
            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // Sent with GET. The parsed reply is returned as-is, or null if any step threw.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取评论数据
     *
     * @return
     */
    public JSONObject getCommentList(String projectId, int rows, int start, String deviceId) {
        JSONObject jsonObject = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_comment.ashx";
            // Sent by POST with four fixed keys. rows and start are ints passed straight into
            // PostParameter, with no range check here, so a negative start is sent unchanged.
            jsonObject = httpClient.post(url, new PostParameter[]{new PostParameter("projectId", projectId), new PostParameter("rows", rows),
                    new PostParameter("start", start), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**`
     * 获取启动页数据
     */
    public JSONObject getStartData(String cityId, int mode, String type, String pageSize, String imageQuality, String memberId, String deviceId) {
        // Keeps the null-on-failure contract shared by every method in this class.
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_start_android.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // cityId, mode, type and pageSize are always sent, whatever their value, including
            // null for the string ones.
            postParameters.add(new PostParameter("cityId", cityId));
            postParameters.add(new PostParameter("mode", mode));
            postParameters.add(new PostParameter("type", type));
            postParameters.add(new PostParameter("pageSize", pageSize));
            // The imageQuality argument is never read in this method; the key always carries "1".
            postParameters.add(new PostParameter("imageQuality", "1"));
            // memberId is added only when StringUtil2.isEmpty reports it is not empty, so
            // anonymous start-up requests carry no member key.
            if (!StringUtil2.isEmpty(memberId)) {
                postParameters.add(new PostParameter("memberId", memberId));
            }
            // deviceId goes last, after the optional memberId, and is sent even when null.
            postParameters.add(new PostParameter("deviceId", deviceId));

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // A GET with the assembled array. The parsed reply, or null on any exception, is
            // returned.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 通过uid来查找微博用户
     *
     * @param accessToken
     * @param uid
     * @return
     */
    public JSONObject getWeiboUser(String accessToken, Long uid) {
        JSONObject jsonObject = null;
        try {
            // Weibo users/show call made by POST. uid.longValue() runs inside the try, so a null
            // uid throws NullPointerException there, which is caught and yields null.
            jsonObject = httpClient.post("https://api.weibo.com/2/users/show.json", new PostParameter[]{new PostParameter("access_token", accessToken),
                    new PostParameter("uid", uid.longValue())}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取定制信息列表
     *
     * @return
     */
    public JSONObject getCustomList(String cityId, String pageszie) {
        JSONObject jsonObject = null;
        try {
            // Targets a separate host whose URL already carries fixed act, typeid, code and
            // channeltype fields. cityId and the page size go in as parameters, the latter under
            // the lower-case key pagesize.
            jsonObject = httpClient.get("http://custom.house-app.example/acre/api.php?act=getCustomList&typeid=154&code=YOUR_API_CODE&channeltype=1", new PostParameter[]{
                    new PostParameter("cityId", cityId),
                    new PostParameter("pagesize", pageszie)
            }).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 登录
     *
     * @return
     */
    public JSONObject login(String logName, String passWord, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_member_login.ashx?";
        try {
            // All three values are sent even when null or empty; no check on them happens in this
            // method.
            PostParameter[] params = new PostParameter[]{
                    new PostParameter("logName", logName),
                    new PostParameter("passWord", passWord),
                    new PostParameter("deviceId", deviceId),
            };
            // Uses POST, as do register, bindMember and changePassword, while most list and detail
            // calls here use GET.
            json = httpClient.post(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取新楼盘列表
     *
     * @return
     */
    public JSONObject getNewHouseList(String cityId, String sort, String sortBy, double lat, double lng, String price, String district, String subway,
                                      String school, String houseType, String start, String per_page, String imageQuality, String deviceId, String propertyType) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_new.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // cityId is always the first entry, sent even when null.
            postParameters.add(new PostParameter("cityId", cityId));

            // Optional filters are tested only against null, so an empty string is still sent as
            // an empty value. Callers pass null to omit a filter.
            if (sort != null) {
                postParameters.add(new PostParameter("sort", sort));
            }
            if (sortBy != null) {
                // The sortBy argument goes out under the key sortOrder.
                postParameters.add(new PostParameter("sortOrder", sortBy));
            }
            // lng is added before lat here, the reverse of getHistoryList. Each is skipped only
            // when it is exactly 0.
            if (lng != 0) {
                postParameters.add(new PostParameter("lng", lng));
            }
            if (lat != 0) {
                postParameters.add(new PostParameter("lat", lat));
            }
            if (price != null) {
                postParameters.add(new PostParameter("price", price));
            }
            if (district != null) {
                postParameters.add(new PostParameter("district", district));
            }
            if (subway != null) {
                postParameters.add(new PostParameter("subway", subway));
            }
            if (school != null) {
                postParameters.add(new PostParameter("school", school));
            }
            if (houseType != null) {
                postParameters.add(new PostParameter("houseType", houseType));
            }
            if (propertyType != null) {
                postParameters.add(new PostParameter("propertyType", propertyType));
            }

            // Paging fields are always sent, even when null. per_page is sent under the key rows.
            postParameters.add(new PostParameter("start", start));
            postParameters.add(new PostParameter("rows", per_page));
            // The imageQuality argument is not read; "1" is sent on every call, followed by
            // deviceId.
            postParameters.add(new PostParameter("imageQuality", "1"));
            postParameters.add(new PostParameter("deviceId", deviceId));

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // A GET with every collected parameter in insertion order.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取特惠楼盘列表
     *
     * @return
     */
    public JSONObject getSpecialList(String cityId, String sort, String sortBy, double lat, double lng, String price, String district, String subway,
                                     String school, String houseType, String state, String start, String per_page,
                                     String imageQuality, String deviceId, String propertyType) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_specials.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // Follows the same parameter rules as getNewHouseList, with one extra null-checked
            // filter, state.
            postParameters.add(new PostParameter("cityId", cityId));

            if (sort != null) {
                postParameters.add(new PostParameter("sort", sort));
            }
            if (sortBy != null) {
                postParameters.add(new PostParameter("sortOrder", sortBy));
            }
            if (lng != 0) {
                postParameters.add(new PostParameter("lng", lng));
            }
            if (lat != 0) {
                postParameters.add(new PostParameter("lat", lat));
            }
            if (price != null) {
                postParameters.add(new PostParameter("price", price));
            }
            if (district != null) {
                postParameters.add(new PostParameter("district", district));
            }
            if (subway != null) {
                postParameters.add(new PostParameter("subway", subway));
            }
            if (school != null) {
                postParameters.add(new PostParameter("school", school));
            }
            if (houseType != null) {
                postParameters.add(new PostParameter("houseType", houseType));
            }

            // state sits between houseType and propertyType. Like the other filters, an empty
            // string is still sent.
            if (state != null) {
                postParameters.add(new PostParameter("state", state));
            }
            if (propertyType != null) {
                postParameters.add(new PostParameter("propertyType", propertyType));
            }

            // Paging, the fixed imageQuality "1" and deviceId close the list exactly as in
            // getNewHouseList.
            postParameters.add(new PostParameter("start", start));
            postParameters.add(new PostParameter("rows", per_page));
            postParameters.add(new PostParameter("imageQuality", "1"));
            postParameters.add(new PostParameter("deviceId", deviceId));

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // The parsed reply, or null on failure, is returned.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 搜索楼盘列表
     *
     * @return
     */
    public JSONObject searchHouses(String cityId, String sort, String sortBy, double lat, double lng, String memberId, String keyword, String price,
                                   String district, String subway, String school, String houseType, String state, String start, String per_page,
                                   String imageQuality, String deviceId, String propertyType) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_search.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // cityId is always sent first. The rest of the list mirrors getSpecialList, plus
            // memberId and keyword.
            postParameters.add(new PostParameter("cityId", cityId));

            if (sort != null) {
                postParameters.add(new PostParameter("sort", sort));
            }
            if (sortBy != null) {
                postParameters.add(new PostParameter("sortOrder", sortBy));
            }
            if (lng != 0) {
                postParameters.add(new PostParameter("lng", lng));
            }
            if (lat != 0) {
                postParameters.add(new PostParameter("lat", lat));
            }
            // memberId and keyword, unlike the other filters here, are dropped when empty as well
            // as when null.
            if (memberId != null && !"".equals(memberId)) {
                postParameters.add(new PostParameter("memberId", memberId));
            }
            // A null or empty keyword does not stop the request; the search is still sent with
            // only the remaining filters.
            if (keyword != null && !"".equals(keyword)) {
                postParameters.add(new PostParameter("keyword", keyword));
            }
            if (price != null) {
                postParameters.add(new PostParameter("price", price));
            }
            if (district != null) {
                postParameters.add(new PostParameter("district", district));
            }
            if (subway != null) {
                postParameters.add(new PostParameter("subway", subway));
            }
            if (school != null) {
                postParameters.add(new PostParameter("school", school));
            }
            if (houseType != null) {
                postParameters.add(new PostParameter("houseType", houseType));
            }

            if (state != null) {
                postParameters.add(new PostParameter("state", state));
            }

            if (propertyType != null) {
                postParameters.add(new PostParameter("propertyType", propertyType));
            }

            // per_page goes out as rows, and imageQuality is again fixed to "1" regardless of the
            // argument.
            postParameters.add(new PostParameter("start", start));
            postParameters.add(new PostParameter("rows", per_page));
            postParameters.add(new PostParameter("imageQuality", "1"));
            postParameters.add(new PostParameter("deviceId", deviceId));

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // A GET with all collected parameters. Failure gives null.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 检查更新
     *
     * @return
     */
    public JSONObject checkUpdate(String appName, String deviceType, String version, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_update.ashx?";
        try {
            // Four values are always sent in this order. Nulls are passed to PostParameter
            // unchanged.
            PostParameter[] params = new PostParameter[]{
                    new PostParameter("appName", appName),
                    new PostParameter("deviceType", deviceType),
                    new PostParameter("version", version),
                    new PostParameter("deviceId", deviceId)
            };
            // Update checks use GET. The caller reads whatever the reply JSON holds.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 楼盘详情
     *
     * @return
     */
    public JSONObject getProjectDetail(String projectId, String memberId, String deviceId, String deviceType, String imageQuality) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_detail_project.ashx";
        try {
            // TextUtils.isEmpty is true for null or zero length. An anonymous viewer therefore
            // gets a GET without memberId, and a signed-in member gets a POST with it.
            if (TextUtils.isEmpty(memberId)) {
                // imageQuality is passed through as given here, unlike the list calls that force
                // "1". request is fixed to "app" on both branches.
                json = httpClient.get(url, new PostParameter[]{new PostParameter("projectId", projectId), new PostParameter("deviceId", deviceId),
                        new PostParameter("deviceType", deviceType), new PostParameter("imageQuality", imageQuality),
                        new PostParameter("request", "app")}).toJsonObject();
            } else {
                // Same keys as the GET branch with memberId inserted after projectId, sent by
                // POST.
                json = httpClient.post(url,
                        new PostParameter[]{new PostParameter("projectId", projectId), new PostParameter("memberId", memberId), new PostParameter("deviceId", deviceId),
                                new PostParameter("deviceType", deviceType), new PostParameter("imageQuality", imageQuality),
                                new PostParameter("request", "app")}).toJsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 广告数据
     *
     * @return
     */
    public JSONObject getAdvertise(String cityId, String type, String pageSize, String imageQuality, String deviceId, String deviceType) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_advertise.ashx?";
        try {
            // The imageQuality argument is not read and "1" is sent instead. The other five values
            // are always included, even when null.
            PostParameter[] params = new PostParameter[]{
                    new PostParameter("cityId", cityId),
                    new PostParameter("type", type),
                    new PostParameter("pageSize", pageSize),
                    new PostParameter("imageQuality", "1"),
                    new PostParameter("deviceId", deviceId),
                    new PostParameter("deviceType", deviceType)
            };

            // A GET with the fixed six-entry array.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 详情-周边配套
     *
     * @return
     */
    public JSONObject searchNearby(String lat, String lng, String start, String rows, String radius, String cityId, int mode, String deviceId) {
        JSONObject jsonObject = null;

        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_search_location.ashx?";
            // Coordinates, paging and radius arrive as strings and are sent unchanged. Only mode
            // is an int; no conversion or validation happens here.
            jsonObject = httpClient.get(url, new PostParameter[]{
                    new PostParameter("lat", lat),
                    new PostParameter("lng", lng),
                    new PostParameter("start", start),
                    new PostParameter("rows", rows),
                    new PostParameter("radius", radius),
                    new PostParameter("cityId", cityId),
                    new PostParameter("mode", mode),
                    new PostParameter("deviceId", deviceId)
            }).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 反馈意见
     *
     * @return
     */
    public JSONObject submitFeedback(String memberId, String userName, String userPhone, String userEmail, String content, String deviceType, String appName, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_feedback.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // Every field except deviceId is dropped when null or empty. A call with only content
            // set sends just content and deviceId.
            if (memberId != null && !"".equals(memberId)) {
                postParameters.add(new PostParameter("memberId", memberId));
            }
            if (userName != null && !"".equals(userName)) {
                postParameters.add(new PostParameter("userName", userName));
            }
            if (userPhone != null && !"".equals(userPhone)) {
                postParameters.add(new PostParameter("userPhone", userPhone));
            }
            if (userEmail != null && !"".equals(userEmail)) {
                postParameters.add(new PostParameter("userEmail", userEmail));
            }
            if (content != null && !"".equals(content)) {
                postParameters.add(new PostParameter("content", content));
            }
            if (deviceType != null && !"".equals(deviceType)) {
                postParameters.add(new PostParameter("deviceType", deviceType));
            }
            if (appName != null && !"".equals(appName)) {
                postParameters.add(new PostParameter("appName", appName));
            }
            // deviceId is the one entry added without a check.
            postParameters.add(new PostParameter("deviceId", deviceId));

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // The feedback is sent with GET, like most calls in this class.
            json = httpClient.get(url, params).toJsonObject();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 详情－轻言
     *
     * @param projectId
     * @param content
     * @param isAnon
     * @param trafficScore
     * @param locationScore
     * @param assortScore
     * @param priceScore
     * @param memberId
     * @param deviceId
     * @return
     */
    public JSONObject submitComment(String projectId, String content, String isAnon, String trafficScore, String locationScore, String assortScore, String priceScore, String memberId, String deviceId) {
        JSONObject json = null;


        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_comment.ashx";
        try {
            // All nine values are sent on every call. The scores arrive as strings, and no range
            // or format check happens here.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("projectId", projectId), new PostParameter("content", content), new PostParameter("isAnon", isAnon),
                            new PostParameter("trafficScore", trafficScore), new PostParameter("locationScore", locationScore),
                            new PostParameter("assortScore", assortScore), new PostParameter("priceScore", priceScore),
                            new PostParameter("memberId", memberId), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 预约看房
     *
     * @return
     */
    public JSONObject submitOrder(String projectId, String userName, String userPhone, String orderTime,
                                  String deviceType, String appName, String deviceId, String memberId, String type, String groupId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_order.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // memberId, orderTime and groupId are optional and dropped when StringUtil2.isEmpty
            // says so. The remaining fields are always added after them.
            if (!StringUtil2.isEmpty(memberId)) {
                postParameters.add(new PostParameter("memberId", memberId));
            }
            if (!StringUtil2.isEmpty(orderTime)) {
                postParameters.add(new PostParameter("orderTime", orderTime));
            }

            if (!StringUtil2.isEmpty(groupId)) {
                postParameters.add(new PostParameter("groupId", groupId));//团购ID
            }

            // projectId and the contact fields are sent even when null or empty.
            postParameters.add(new PostParameter("projectId", projectId));
            postParameters.add(new PostParameter("userName", userName));
            postParameters.add(new PostParameter("userPhone", userPhone));
            postParameters.add(new PostParameter("deviceType", deviceType));
            postParameters.add(new PostParameter("appName", appName));
            postParameters.add(new PostParameter("deviceId", deviceId));
            // The type argument is sent under the key mode.
            postParameters.add(new PostParameter("mode", type));

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // A GET to the same endpoint that submitMemberOrder calls, with a different parameter
            // set.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取信息，返回JSONObject
     *
     * @return
     */
    public JSONObject getJson(String url) {
        JSONObject json = null;
        try {
            // Same single GET and conversion as fetchJson, with the same null-on-failure result.
            json = httpClient.get(url).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取消息列表-JSONObject
     *
     * @return
     */
    public JSONObject getMessageList(String memberId, int rows, int start, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_message.ashx?";
        try {
            // Paging values are ints here, while getFocusList takes the same rows and start keys
            // as strings.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("memberId", memberId), new PostParameter("rows", rows),
                            new PostParameter("start", start), new PostParameter("deviceId", deviceId)}).toJsonObject();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取APP列表
     *
     * @return
     */
    public JSONObject getAppList(String deviceType, String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_app.ashx?";
            // Only the device type and id are sent; the reply is returned as parsed.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("deviceType", deviceType), new PostParameter("deviceId", deviceId)}).toJsonObject();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 优惠券信息短信
     *
     * @return
     */
    public JSONObject sendCouponsMessage(String userName, String userPhone, String projectId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_coupons_msg.ashx?";
        try {
            // The null starting value is replaced at once. All three values always go out, phone
            // first.
            PostParameter[] params = null;
            params = new PostParameter[]{
                    new PostParameter("userPhone", userPhone),
                    new PostParameter("userName", userName),
                    new PostParameter("projectId", projectId)
            };

            // A GET. Failure, including a JSON parse error, yields null.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 楼盘列表－楼盘特色
     *
     * @return
     */
    public JSONObject listByFeature(String cityId, String sort, String sortBy, double lat, double lng, String price,
                                    String district, String subway, String school, String houseType, String state, String start, String per_page, String imageQuality,
                                    String featureId, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_projectfeature.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // cityId is always sent first. The filters below follow the null-only rule of
            // getSpecialList, minus propertyType.
            postParameters.add(new PostParameter("cityId", cityId));

            if (sort != null) {
                postParameters.add(new PostParameter("sort", sort));
            }
            if (sortBy != null) {
                postParameters.add(new PostParameter("sortOrder", sortBy));
            }
            if (lng != 0) {
                postParameters.add(new PostParameter("lng", lng));
            }
            if (lat != 0) {
                postParameters.add(new PostParameter("lat", lat));
            }
            if (price != null) {
                postParameters.add(new PostParameter("price", price));
            }
            if (district != null) {
                postParameters.add(new PostParameter("district", district));
            }
            if (subway != null) {
                postParameters.add(new PostParameter("subway", subway));
            }
            if (school != null) {
                postParameters.add(new PostParameter("school", school));
            }
            if (houseType != null) {
                postParameters.add(new PostParameter("houseType", houseType));
            }
            // An empty state string is still sent; only null omits it.
            if (state != null) {
                postParameters.add(new PostParameter("state", state));
            }

            postParameters.add(new PostParameter("start", start));
            postParameters.add(new PostParameter("rows", per_page));
            postParameters.add(new PostParameter("imageQuality", "1"));
            // featureId is added unconditionally, between the fixed imageQuality and deviceId.
            postParameters.add(new PostParameter("featureId", featureId));
            postParameters.add(new PostParameter("deviceId", deviceId));

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // A GET with the feature-filtered parameter list.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * QQ登录-获取用户信息
     *
     * @return
     */
    public JSONObject getQqUserInfo(String oauth_consumer_key, String access_token, String openid, String format) {
        JSONObject json = null;
        String url = "https://graph.qq.com/user/get_user_info";
        try {
            // QQ user-info call. The four OAuth values, including format, are passed through as
            // received.
            PostParameter[] params = new PostParameter[]{
                    new PostParameter("oauth_consumer_key", oauth_consumer_key),
                    new PostParameter("access_token", access_token),
                    new PostParameter("openid", openid),
                    new PostParameter("format", format)};

            // Uses GET on the public endpoint. A reply that toJsonObject cannot parse leads to
            // null.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 搜索模糊匹配
     *
     * @return
     */
    public JSONObject searchKeywords(String cityId, String keyword, String start, String per_size, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_search_keywords.ashx?";
        try {
            // The keyword is sent under keyWord with a capital W, and per_size under rows.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("cityId", cityId), new PostParameter("keyWord", keyword),
                            new PostParameter("start", start), new PostParameter("rows", per_size), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取收藏列表
     *
     * @param cityId       城市ID
     * @param deviceId     运行设备ID
     * @param memberId     注册会员ID
     * @param housesIds    楼盘ID 多个楼盘使用逗号隔开
     * @param imageQuality 非空时请求图片质量为1
     * @param rows         一页显示条数
     * @return
     */
    public JSONObject getFavoriteList(String cityId, String deviceId, String memberId, String housesIds, String imageQuality, String rows) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_favorite.ashx?";
        try {
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // cityId is always sent. Every other field is dropped when null or empty, including
            // deviceId, unlike most methods here.
            postParameters.add(new PostParameter("cityId", cityId));
            if (deviceId != null && !"".equals(deviceId)) {
                postParameters.add(new PostParameter("deviceId", deviceId));
            }
            if (memberId != null && !"".equals(memberId)) {
                postParameters.add(new PostParameter("memberId", memberId));
            }
            if (housesIds != null && !"".equals(housesIds)) {
                // housesIds, a comma-separated id list, is sent under the key projectIds.
                postParameters.add(new PostParameter("projectIds", housesIds));
            }
            if (imageQuality != null && !"".equals(imageQuality)) {
                // Any non-empty imageQuality sends the literal "1", as the parameter doc says.
                postParameters.add(new PostParameter("imageQuality", "1"));
            }
            if (rows != null && !"".equals(rows)) {
                // rows is optional here. When it is absent, no page size is sent at all.
                postParameters.add(new PostParameter("rows", rows));
            }

            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }

            // A GET. With every optional field empty, only cityId is sent.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 详情－在线预约
     *
     * @param projectId
     * @param memberId
     * @param userName
     * @param userSex
     * @param userPhone
     * @param orderTime
     * @param deviceType
     * @param appName
     * @param deviceId
     * @return
     */
    public JSONObject submitMemberOrder(String projectId, String memberId, String userName, String userSex,
                                        String userPhone, String orderTime, String deviceType, String appName, String deviceId) {
        JSONObject json = null;
        try {
            // Turns an hour label such as "10时" into "10:00:00". A null orderTime throws
            // NullPointerException here, inside the try, so the method returns null.
            orderTime = orderTime.replace("时", ":00:00");
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_order.ashx";
            // Only null omits memberId; an empty string still sends the key. Both branches use GET
            // and differ only by that one entry.
            if (null != memberId) {
                json = httpClient.get(url, new PostParameter[]{new PostParameter("projectId", projectId), new PostParameter("memberId", memberId),
                        new PostParameter("userName", userName), new PostParameter("userSex", userSex),
                        new PostParameter("userPhone", userPhone), new PostParameter("orderTime", orderTime),
                        new PostParameter("deviceType", deviceType), new PostParameter("appName", appName),
                        new PostParameter("deviceId", deviceId)}).toJsonObject();
            } else {
                json = httpClient.get(url, new PostParameter[]{new PostParameter("projectId", projectId),
                        new PostParameter("userName", userName), new PostParameter("userSex", userSex),
                        new PostParameter("userPhone", userPhone), new PostParameter("orderTime", orderTime),
                        new PostParameter("deviceType", deviceType), new PostParameter("appName", appName),
                        new PostParameter("deviceId", deviceId)}).toJsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 楼盘特色
     *
     * @param deviceId
     * @return
     */
    public JSONObject getFeatureList(String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_feature.ashx";
            // A single-parameter GET; the feature list does not depend on city or member.
            json = httpClient.get(url, new PostParameter[]{new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 楼盘趋势
     *
     * @param projectId
     * @param deviceId
     * @return
     */
    public JSONObject getProjectTrend(String projectId, String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_projecttrend.ashx";
            // Sent by POST with just the project and device ids.
            json = httpClient.post(url, new PostParameter[]{new PostParameter("projectId", projectId), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 获取头像
     *
     * @param memberId
     * @param image_quality
     * @param deviceId
     * @return
     */
    public JSONObject getAvatar(String memberId, String image_quality, String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_avatar.ashx?";
            // image_quality is passed as given under the key imageQuality, with no forcing to "1".
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("memberId", memberId), new PostParameter("imageQuality", image_quality), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 用户注册
     *
     * @param logName
     * @param passWord
     * @param nickName
     * @param deviceId
     * @return
     */
    public JSONObject register(String logName, String passWord, String nickName, String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_member_register.ashx?";
            // A POST with all four values. None is checked or trimmed in this method.
            json = httpClient.post(url, new PostParameter[]{new PostParameter("logName", logName), new PostParameter("passWord", passWord),
                    new PostParameter("nickName", nickName), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 记录推送消息，维护消息Id
     *
     * @param memberId
     * @param deviceId
     * @param msgId
     * @param deviceType
     * @param appName
     * @return
     */
    public JSONObject recordPushMessage(String memberId, String deviceId, String msgId, String deviceType, String appName) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_pushmsg_record.ashx?";
            List<PostParameter> postParameters = new ArrayList<PostParameter>();
            // memberId is optional. deviceId, msgId, deviceType and appName are always added in
            // that order.
            if (!StringUtil2.isEmpty(memberId)) {
                postParameters.add(new PostParameter("memberId", memberId));
            }
            postParameters.add(new PostParameter("deviceId", deviceId));
            postParameters.add(new PostParameter("msgId", msgId));
            postParameters.add(new PostParameter("deviceType", deviceType));
            postParameters.add(new PostParameter("appName", appName));
            PostParameter[] params = new PostParameter[postParameters.size()];
            for (int i = 0; i < postParameters.size(); i++) {
                params[i] = postParameters.get(i);
            }
            // A GET with the collected list. A failed record gives null, and nothing is retried
            // here.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 绑定用户信息
     *
     * @param passWord
     * @param userId
     * @param avatar
     * @param nickName
     * @param logType
     * @param deviceId
     * @return
     */
    public JSONObject bindMember(String passWord, String userId, String avatar, String nickName, String logType, String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_member_bind.ashx?";
            // A POST with six values, all sent even when null.
            json = httpClient.post(url,
                    new PostParameter[]{new PostParameter("passWord", passWord),
                            new PostParameter("userId", userId), new PostParameter("avatar", avatar),
                            new PostParameter("nickName", nickName), new PostParameter("logType", logType),
                            new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取城市信息
     *
     * @param deviceId
     * @return
     */
    public JSONObject getCityInfo(String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_cityinfo.ashx";
            // A POST with only deviceId.
            json = httpClient.post(url, new PostParameter[]{new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取优惠券内容
     *
     * @param projectId 楼盘ID
     * @param deviceId  设备ID
     * @return
     */
    public JSONObject getCouponsInfo(String projectId, String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_coupons_info.ashx?";
            // A GET for one project's coupon data. The reply is returned without inspection.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("projectId", projectId), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 收藏
     *
     * @param memberId  用户ID
     * @param projectId 书签内容，如楼盘ID
     * @param mode      是添加还是删除
     * @param deviceId  设备ID
     * @return
     */
    public JSONObject focusProject(String memberId, String projectId, String mode, String deviceId) {
        JSONObject json = null;
        try {
            String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_focus.ashx?";
            // mode is passed through as given; this method does not interpret whether it adds or
            // removes.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("memberId", memberId), new PostParameter("projectId", projectId), new PostParameter("mode", mode),
                            new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 根据设备号获取推送列表
     *
     * @param deviceId
     * @return
     */
    public JSONObject getPushMessages(String deviceId) {
        // Parameters and URL are built before the try block, so only the request and the
        // conversion are guarded by the catch.
        PostParameter[] params = new PostParameter[]{new PostParameter("deviceId", deviceId)};
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_pushmsg.ashx?";
        JSONObject json = null;
        try {
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取团购列表
     *
     * @return
     */
    public JSONObject getGroupPurchaseList(String cityId, String rows) {
        PostParameter[] params;
        String url;
        JSONObject json = null;
        try {
            // The rows argument is sent under the key pageSize.
            params = new PostParameter[]{
                    new PostParameter("cityId", cityId),
                    new PostParameter("pageSize", rows)};
            url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_grouppurchase.ashx?";
            // A GET. Null is returned on any exception.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 获取收藏列表
     *
     * @param memberId 用户id
     * @param rows     一页显示条数
     * @param start    起启
     * @param deviceId 设备ID
     * @return
     */
    public JSONObject getFocusList(String memberId, String rows, String start, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_list_focus.ashx?";
        try {
            // Paging values are strings here and are sent unchanged.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("memberId", memberId), new PostParameter("rows", rows),
                            new PostParameter("start", start), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 按关键字获取楼盘名称
     *
     * @param cityId  城市ID
     * @param keyword 关键字
     * @return
     */
    public JSONObject searchProjectNames(String cityId, String keyword) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_projectname.ashx?";
        try {
            // Sends the keyword under keyWord, matching searchKeywords.
            json = httpClient.get(url,
                    new PostParameter[]{new PostParameter("cityId", cityId), new PostParameter("keyWord", keyword)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends a member's old and new password in one POST. No comparison or check between them
     * happens in this method, and null is returned on failure.
     */
    public JSONObject changePassword(String memberId, String oldPwd, String newPwd, String deviceId) {
        JSONObject json = null;
        String url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_member_changepwd.ashx?";
        try {
            json = httpClient.post(url,
                    new PostParameter[]{new PostParameter("memberId", memberId), new PostParameter("oldPwd", oldPwd),
                            new PostParameter("newPwd", newPwd), new PostParameter("deviceId", deviceId)}).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 优惠券下载
     *
     * @return
     */
    public JSONObject downloadCoupons(String userNumber, String userName, String projectId, String floorName) {
        JSONObject json = null;
        PostParameter[] params;
        String url;
        try {
            // userNumber is sent as userPhone and floorName as projectName. All four entries are
            // always included.
            params = new PostParameter[]{
                    new PostParameter("userPhone", userNumber),
                    new PostParameter("userName", userName),
                    new PostParameter("projectId", projectId),
                    new PostParameter("projectName", floorName)};
            url = "http://api.house-app.example/house/interface/i-app/4.0.6/zft_coupons_download.ashx?";
            // A GET to the download endpoint. The reply, or null on failure, goes back to the
            // caller.
            json = httpClient.get(url, params).toJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
