// Stand-in logic of the house API and the other servers: answers computed from seed.json and what clients sent.
package house.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static house.server.HouseServer.JSON;

final class HouseApi {
    static final String API = "/house/interface/i-app/4.0.6/";
    /** Endpoint of the avatar upload (under API); change here if the app posts elsewhere. */
    static final String AVATAR_UPLOAD = "zft_upload_avatar.ashx";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), GROUP_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Fields named as the seed's keys, so the seed binds to them. */
    static final class P {
        public int id, city, district, price, total, open, state, property, houses, focus, wanted;
        public boolean subway, school, video, view360;
        public double lat, lng;
        public int[] types, features;
        public String name, address, developer, phone, slogan, specials = "";
        public JsonNode coupon, group, trends;
    }

    static final class Member {
        public String id, logName, password, nick, image = "", mail = "";
        LocalDateTime joined = LocalDateTime.now();
    }

    static final class Comment {
        public int id, project, day;
        public String memberId = "", nick, image = "", content, time, reply;
        public double[] scores;
    }

    private final JsonNode seed;
    private final String base;
    private final LocalDate today = LocalDate.now();
    private final List<P> projects = new ArrayList<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> binds = new HashMap<>();
    private final Map<String, LinkedHashSet<Integer>> follows = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Integer, Integer> groupRegistered = new HashMap<>(), wanted = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, Set<String>> pushed = new HashMap<>(), weiboPosts = new HashMap<>();
    /** Everything else clients sent: orders, appointments, feedback, coupon SMS/QR requests, push records. */
    final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private int nextMember = 1001, nextStatus = 1;

    HouseApi(JsonNode seed, String base) {
        this.seed = seed;
        this.base = base;
        try {
            for (JsonNode n : seed.get("projects")) projects.add(JSON.treeToValue(n, P.class));
            for (JsonNode n : seed.get("members")) {
                Member m = JSON.treeToValue(n, Member.class);
                members.put(m.id, m);
                nextMember = Math.max(nextMember, Integer.parseInt(m.id) + 1);
            }
            for (JsonNode n : seed.get("comments")) {
                Comment c = JSON.treeToValue(n, Comment.class);
                c.id = comments.size() + 1;
                c.time = today.plusDays(c.day).atTime(10, c.id % 60).format(TIME);
                comments.add(c);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Object handle(String path, Map<String, String> q, HouseServer.Upload up) {
        if (path.startsWith(API)) return house(path.substring(API.length()), q, up);
        switch (path) {
            case "/acre/api.php": return cms(q);
            case "/2/users/show.json": return weiboUser(q);
            case "/2/statuses/update.json":
            case "/2/statuses/upload.json": return weiboPost(q, up, path.endsWith("upload.json"));
            case "/user/get_user_info": return qqUser(q);
            default: return media(path);
        }
    }

    // ---------------------------------------------------------------- house API

    private Object house(String name, Map<String, String> q, HouseServer.Upload up) {
        String mid = s(q, "memberId");
        Member m = members.get(mid);
        boolean unknown = !mid.isEmpty() && m == null;
        switch (name) {
            case "zft_start_android.ashx": return start(q);
            case "zft_cityinfo.ashx": return obj("CityInfoList", cityInfo());
            case "zft_list_new.ashx": return list(q, "ON", p -> true);
            case "zft_list_specials.ashx": return list(q, "SCN", p -> !p.specials.isEmpty() || p.coupon != null);
            case "zft_list_projectfeature.ashx": return list(q, "RGOSC", p -> has(p.features, i(s(q, "featureId"), -1)));
            case "zft_search.ashx": return unknown ? expired() : list(q, "RGOSC", p -> true);
            case "zft_search_location.ashx": return nearby(q);
            case "zft_search_keywords.ashx": return keywords(q);
            case "zft_projectname.ashx": return projectNames(q);
            case "zft_list_history.ashx": return history(q);
            case "zft_list_favorite.ashx": return unknown ? expired() : favorite(q, m);
            case "zft_detail_project.ashx": return unknown ? expired() : detail(q, m);
            case "zft_list_comment.ashx": return commentList(q);
            case "zft_comment.ashx": return m == null ? expired() : comment(q, m);
            case "zft_list_projecttrend.ashx": return trends(q);
            case "zft_focus.ashx": return m == null ? expired() : focus(q, m);
            case "zft_list_focus.ashx": return m == null ? expired() : focusList(q, m);
            case "zft_order.ashx": return unknown ? expired() : order(q);
            case "zft_list_grouppurchase.ashx": return groupPurchase(q);
            case "zft_coupons_info.ashx": return couponInfo(q);
            case "zft_coupons_msg.ashx": return coupon(q, false);
            case "zft_coupons_download.ashx": return coupon(q, true);
            case "zft_advertise.ashx": return advertise(q);
            case "zft_list_feature.ashx": return features();
            case "zft_update.ashx": return update(q);
            case "zft_member_login.ashx": return login(q);
            case "zft_member_register.ashx": return register(q);
            case "zft_member_bind.ashx": return bind(q);
            case "zft_member_changepwd.ashx": return m == null ? expired() : changePassword(q, m);
            case "zft_avatar.ashx": return m == null ? expired() : obj("Avatar", m.image);
            case "zft_list_message.ashx": return m == null ? expired() : messages(q, m);
            case "zft_pushmsg.ashx": return push(q);
            case "zft_pushmsg_record.ashx": return unknown ? expired() : record("push", q, "已记录");
            case "zft_feedback.ashx":
                if (unknown) return expired();
                return s(q, "content").trim().isEmpty() ? msg("102", "反馈内容不能为空") : record("feedback", q, "感谢您的反馈！");
            case "zft_list_app.ashx": return apps();
            case AVATAR_UPLOAD: return m == null ? expired() : uploadAvatar(m, up);
            default: return null;
        }
    }

    private ObjectNode start(Map<String, String> q) {
        int city = i(s(q, "cityId"), 0), size = i(s(q, "pageSize"), 5);
        ObjectNode o = obj();
        if (i(s(q, "mode"), 0) == 0) o.set("CityInfoList", cityInfo());
        o.set("Advertise", ads(city, s(q, "type"), size));
        List<P> l = inCity(city);
        l.sort(Comparator.comparingInt(this::focusCount).reversed());
        o.set("ProjectList", arr(l.subList(0, Math.min(size, l.size())), p -> row(p, null, "RG", p.slogan)));
        return o;
    }

    private ObjectNode cityInfo() {
        ArrayNode cities = JSON.createArrayNode();
        for (JsonNode c : seed.get("cities")) {
            ArrayNode d = JSON.createArrayNode();
            for (JsonNode x : c.get("districts")) d.add(obj("code", x.get(0).asText(), "content", x.get(1).asText()));
            cities.add(obj("CityId", c.get("id").asText(), "CityName", c.get("name").asText(), "Districts", d));
        }
        return obj("CityInfo", cities, "HouseType", table("houseTypes"), "ProjectState", table("states"),
                "PropertyType", table("propertyTypes"));
    }

    private ArrayNode table(String key) {
        ArrayNode a = JSON.createArrayNode();
        JsonNode t = seed.get(key);
        for (int k = 0; k < t.size(); k++) a.add(obj("code", k + 1, "content", t.get(k).asText()));
        return a;
    }

    /** New, specials, feature and keyword lists: city, filters, sort, paging. */
    private ObjectNode list(Map<String, String> q, String keys, Predicate<P> base) {
        double[] ref = ref(q);
        JsonNode prices = seed.get("prices");
        String kw = s(q, "keyword").trim();
        List<P> l = inCity(i(s(q, "cityId"), 0)).stream().filter(base)
                .filter(p -> codes(q, "price", c -> {
                    JsonNode b = prices.get(c - 1);
                    return b != null && p.price >= b.get(0).asInt() && (b.get(1).asInt() == 0 || p.price < b.get(1).asInt());
                }))
                .filter(p -> codes(q, "district", c -> p.district == c))
                .filter(p -> codes(q, "houseType", c -> has(p.types, c)))
                .filter(p -> codes(q, "propertyType", c -> p.property == c))
                .filter(p -> codes(q, "state", c -> p.state == c))
                .filter(p -> !"1".equals(s(q, "subway")) || p.subway)
                .filter(p -> !"1".equals(s(q, "school")) || p.school)
                .filter(p -> kw.isEmpty() || (p.name + p.address + p.developer + labels(p) + districtName(p.district)).contains(kw))
                .collect(Collectors.toList());
        int sort = i(s(q, "sort"), -1);
        Comparator<P> c = sort == 1 ? Comparator.comparingInt(p -> p.price)
                : sort == 2 ? Comparator.comparingDouble(p -> km(ref != null ? ref : centre(p.city), p))
                : Comparator.comparingInt(p -> p.open);
        if (sort < 0 || !"1".equals(s(q, "sortOrder"))) c = c.reversed();
        l.sort(c);
        return page(l, q, "Totals", "ProjectList", p -> row(p, ref, keys, p.slogan));
    }

    private ObjectNode nearby(Map<String, String> q) {
        double[] ref = {d(s(q, "lat")), d(s(q, "lng"))};
        double radius = d(s(q, "radius"));
        int mode = i(s(q, "mode"), 0);
        List<P> l = projects.stream().filter(p -> km(ref, p) <= (radius > 0 ? radius : 5))
                .filter(p -> mode != 1 || !p.specials.isEmpty() || p.coupon != null)
                .filter(p -> mode != 2 || isNew(p)).filter(p -> mode != 3 || isHot(p))
                .sorted(Comparator.comparingDouble(p -> km(ref, p))).collect(Collectors.toList());
        return page(l, q, "Totals", "ProjectList", p -> row(p, ref, "RGOSC", p.slogan));
    }

    private ObjectNode keywords(Map<String, String> q) {
        String kw = s(q, "keyWord").trim();
        int city = i(s(q, "cityId"), 0);
        List<ObjectNode> r = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (P p : inCity(city))
                if (p.name.contains(kw) || p.address.contains(kw)) r.add(obj("Title", p.name, "Mode", 1, "ProjectId", p.id));
            for (JsonNode c : seed.get("cities"))
                if (c.get("id").asInt() == city)
                    for (JsonNode x : c.get("districts"))
                        if (x.get(1).asText().contains(kw))
                            r.add(obj("Title", x.get(1).asText(), "Mode", 2, "Lat", x.get(2).asText(), "Lng", x.get(3).asText()));
            JsonNode f = seed.get("features");
            for (int k = 0; k < f.size(); k++)
                if (f.get(k).asText().contains(kw)) r.add(obj("Title", f.get(k).asText(), "Mode", 3, "LabelId", k + 1));
        }
        return page(r, q, null, "Result", x -> x);
    }

    private ObjectNode projectNames(Map<String, String> q) {
        String kw = s(q, "keyWord").trim();
        return obj("ProjectList", arr(inCity(i(s(q, "cityId"), 0)).stream().filter(p -> !kw.isEmpty() && p.name.contains(kw))
                .collect(Collectors.toList()), p -> obj("ProjectName", p.name, "ProjectId", p.id)));
    }

    private ObjectNode history(Map<String, String> q) {
        double[] ref = ref(q);
        List<P> l = ids(s(q, "projectIds"));
        return l.isEmpty() ? obj() : obj("ProjectList", arr(l, p -> row(p, ref, "RGOSC", p.slogan))); // no list: the app shows its "empty" hint
    }

    /** "Guess you like": projects of the city scored by likeness to the ones seen, the seen and followed left out. */
    private ObjectNode favorite(Map<String, String> q, Member m) {
        List<P> seen = ids(s(q, "projectIds"));
        Set<Integer> skip = seen.stream().map(p -> p.id).collect(Collectors.toSet());
        if (m != null) skip.addAll(follows.getOrDefault(m.id, new LinkedHashSet<>()));
        Map<P, String> reason = new HashMap<>();
        Map<P, Integer> score = new HashMap<>();
        for (P c : inCity(i(s(q, "cityId"), 0))) {
            if (skip.contains(c.id)) continue;
            int best = -1, sum = 0;
            for (P s : seen) {
                int sc = (c.district == s.district ? 3 : 0) + (Math.abs(c.price - s.price) < s.price / 5 ? 2 : 0);
                for (int f : c.features) if (has(s.features, f)) sc++;
                sum += sc;
                if (sc > best) {
                    best = sc;
                    reason.put(c, c.district == s.district ? "与您看过的" + s.name + "同在" + districtName(c.district)
                            : Math.abs(c.price - s.price) < s.price / 5 ? "与您看过的" + s.name + "价格相近" : c.slogan);
                }
            }
            score.put(c, seen.isEmpty() ? focusCount(c) : sum * 1000 + focusCount(c));
        }
        List<P> l = new ArrayList<>(score.keySet());
        l.sort(Comparator.comparingInt((P p) -> score.get(p)).reversed().thenComparingInt(p -> p.id));
        int rows = i(s(q, "rows"), 10);
        return obj("ProjectList", arr(l.subList(0, Math.min(rows, l.size())), p -> row(p, null, "RG", reason.getOrDefault(p, p.slogan))));
    }

    private ObjectNode detail(Map<String, String> q, Member m) {
        P p = project(q);
        if (p == null) return msg("102", "该楼盘不存在");
        JsonNode last = p.trends.get(p.trends.size() - 1);
        String[] typeNames = {"效果图", "实景图", "样板间", "交通图"};
        ArrayNode images = JSON.createArrayNode(), houseTypes = JSON.createArrayNode(), feats = JSON.createArrayNode();
        for (int t = 1; t <= typeNames.length; t++) {
            ArrayNode g = JSON.createArrayNode();
            for (int k = 1; k <= 1 + (p.id + t) % 3; k++)
                g.add(obj("ImageUrl", img("p" + p.id + "_" + t + "_" + k), "Thumbnail", img("p" + p.id + "_" + t + "_" + k + "_s"),
                        "Description", p.name + typeNames[t - 1] + k));
            images.add(obj("TypeId", t, "TypeName", typeNames[t - 1], "GalleryImages", g));
        }
        for (int k = 0; k < p.types.length; k++) {
            int t = p.types[k];
            houseTypes.add(obj("ImageUrl", img("p" + p.id + "_ht" + t), "Index", k, "Remark", typeName(t) + " 约" + area(t) + "㎡",
                    "HouseType", t + "室" + (t > 2 ? 2 : 1) + "厅" + (t + 1) / 2 + "卫", "Thumbnail", img("p" + p.id + "_ht" + t + "_s"),
                    "IsMain", k < 2 ? 1 : 0));
        }
        for (int f : p.features) feats.add(obj("ProjectFeatureId", f, "ProjectFeatureName", featureName(f)));
        String dn = districtName(p.district), houseTypeText = Arrays.stream(p.types).mapToObj(this::typeName).collect(Collectors.joining("、"));
        String brief = p.name + "位于" + cityName(p.city) + p.address + "，由" + p.developer + "开发，"
                + propertyName(p) + "项目，主力户型" + houseTypeText + "，" + p.slogan + "。";
        double volume = 1.5 + p.id % 20 / 10.0;
        ObjectNode o = obj("FocusNum", focusCount(p), "Slogan", p.slogan, "ProjectLabel", labels(p), "ProjectState", stateName(p),
                "ProjectId", p.id, "ProjectName", p.name, "CityId", p.city, "DistrictId", p.district, "Longitude", p.lng, "Latitude", p.lat,
                "Price", p.total > 0 ? p.total + "万元/套" : p.price + "元/㎡", "ProjectTrend", last.get(1).asText(),
                "ProjectTrendTime", day(last.get(0).asInt()), "ProjectBrief", brief, "SalesPhone", p.phone, "Street", p.address,
                "BusinessSet", dn + "商圈", "PropertyAddress", p.address, "HouseType", houseTypeText,
                "Area", area(p.types[0]) + "-" + area(p.types[p.types.length - 1]) + "㎡", "DeveloperName", p.developer,
                "AgentName", cityName(p.city) + "置业代理", "BuildType", p.property == 2 ? "独栋别墅" : p.property == 4 ? "超高层" : "高层",
                "PropertyType", propertyName(p), "SalesLicense", "预售证第" + (20140000 + p.id * 37) + "号",
                "MoveInDate", day(p.open + 730), "OpenDate", day(p.open), "ManageFee", Math.max(2, p.price / 10000) + "元/㎡·月",
                "PropertyCompany", p.developer + "物业", "PropertyRightYears", p.property == 1 || p.property == 2 ? 70 : 40,
                "TotalHouses", p.houses, "GrossArea", p.houses * 100 + "㎡", "LandArea", (int) (p.houses * 100 / volume) + "㎡",
                "GreenRate", 30 + p.id % 10 + "%", "VolumeRate", volume, "CarPortInfo", "车位" + p.houses * 6 / 5 + "个",
                "Renovation", has(p.features, 3) ? "精装修" : "毛坯", "PublicTransport", dn + "公交站步行5分钟",
                "Education", p.school ? dn + "第一小学、" + dn + "中学" : "周边小学约2公里",
                "RailTransit", p.subway ? "地铁" + (p.id % 10 + 1) + "号线" + dn + "站步行8分钟" : "暂无地铁",
                "IsFocus", m != null && follows.getOrDefault(m.id, new LinkedHashSet<>()).contains(p.id) ? 1 : 0,
                "ProjectVideo", p.video ? base + "/video/" + p.id + ".mp4" : "", "Project360FullView", p.view360 ? base + "/web/project/" + p.id + "/360" : "",
                "DetailPageUrl", base + "/web/project/" + p.id, "CommentsCount", commentsOf(p.id).size(),
                "ProjectVideoImage", p.video ? img("p" + p.id + "_video") : "", "Project360FullViewImage", p.view360 ? img("p" + p.id + "_360") : "",
                "Phone", p.phone, "SalesState", p.state == 2 || p.state == 4 ? 1 : 0, "Images", images, "ProjectFeature", feats,
                "PrimaryHouseType", houseTypes);
        return obj("Project", o);
    }

    private ObjectNode commentList(Map<String, String> q) {
        List<Comment> l = commentsOf(i(s(q, "projectId"), -1));
        double score = l.stream().mapToDouble(this::total).average().orElse(0);
        ObjectNode o = page(l, q, "Totals", "Comments", this::comment);
        o.put("Score", String.format("%.1f", score));
        return o;
    }

    private ObjectNode comment(Comment c) {
        ArrayNode replies = JSON.createArrayNode();
        if (!c.reply.isEmpty())
            replies.add(obj("CommentId", c.id + "-1", "ProjectId", c.project, "Title", "", "Content", c.reply, "ReplyTime", c.time,
                    "Image", "", "UserInfo", obj("MemberId", "", "NickName", "置业顾问", "Image", "")));
        return obj("CommentId", c.id, "ProjectId", c.project, "Title", projectById(c.project).name, "Content", c.content,
                "TotalScore", String.format("%.1f", total(c)), "TrafficScore", c.scores[0], "LocationScore", c.scores[1],
                "AssortScore", c.scores[2], "PriceScore", c.scores[3], "ReplyTime", c.time, "Image", c.image,
                "UserInfo", obj("MemberId", c.memberId, "NickName", c.nick, "Image", c.image), "Replies", replies);
    }

    private ObjectNode comment(Map<String, String> q, Member m) {
        P p = project(q);
        if (p == null) return msg("102", "该楼盘不存在");
        String content = s(q, "content").trim();
        if (content.isEmpty()) return msg("102", "评论内容不能为空");
        double[] sc = new double[4];
        String[] keys = {"trafficScore", "locationScore", "assortScore", "priceScore"};
        for (int k = 0; k < 4; k++) {
            sc[k] = d(s(q, keys[k]));
            if (sc[k] < 1 || sc[k] > 5) return msg("102", "请为楼盘评分");
        }
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.project = p.id;
        boolean anon = "1".equals(s(q, "isAnon"));
        c.memberId = anon ? "" : m.id;
        c.nick = anon ? "匿名用户" : m.nick;
        c.image = anon ? "" : m.image;
        c.content = content;
        c.scores = sc;
        c.time = LocalDateTime.now().format(TIME);
        c.reply = "";
        comments.add(c);
        return msg("100", "评论成功");
    }

    private ObjectNode trends(Map<String, String> q) {
        P p = project(q);
        List<JsonNode> l = new ArrayList<>();
        if (p != null) p.trends.forEach(l::add);
        l.sort(Comparator.comparingInt((JsonNode t) -> t.get(0).asInt()).reversed());
        return obj("ProjectTrends", arr(l, t -> obj("ProjectId", p.id, "TrendsContent", t.get(1).asText(), "ModifyTime", day(t.get(0).asInt()))));
    }

    private ObjectNode focus(Map<String, String> q, Member m) {
        P p = project(q);
        if (p == null) return msg("102", "该楼盘不存在");
        LinkedHashSet<Integer> f = follows.computeIfAbsent(m.id, k -> new LinkedHashSet<>());
        if ("1".equals(s(q, "mode"))) return f.remove(p.id) ? msg("100", "已取消关注") : msg("103", "您未关注该楼盘");
        return f.add(p.id) ? msg("100", "关注成功") : msg("103", "您已关注过该楼盘");
    }

    private ObjectNode focusList(Map<String, String> q, Member m) {
        List<P> l = new ArrayList<>();
        follows.getOrDefault(m.id, new LinkedHashSet<>()).forEach(id -> l.add(0, projectById(id)));
        return page(l, q, "TotalRecords", "Projects", p -> obj("ProjectId", p.id, "ProjectName", p.name, "Thumbnail", img("p" + p.id + "_thumb"),
                "IsSpecials", p.specials.isEmpty() ? 0 : 1, "ProjectTrends", p.trends.get(p.trends.size() - 1).get(1).asText()));
    }

    /** Appointments (with orderTime), group sign-ups (groupId) and "want a group" sign-ups (mode 3). */
    private ObjectNode order(Map<String, String> q) {
        P p = project(q);
        if (p == null) return msg("102", "该楼盘不存在");
        if (s(q, "userName").trim().isEmpty()) return msg("102", "请填写您的姓名");
        if (!s(q, "userPhone").matches("1\\d{10}")) return msg("102", "请填写正确的手机号码");
        String detail, gid = s(q, "groupId");
        if (!gid.isEmpty()) {
            if (p.group == null || !gid.equals(p.group.get("id").asText())) return msg("102", "该看房团不存在");
            if (!groupEnd(p).isAfter(LocalDateTime.now())) return msg("104", "该看房团已结束");
            int n = groupRegistered.getOrDefault(p.group.get("id").asInt(), 0);
            if (n >= p.group.get("limit").asInt()) return msg("104", "该看房团已满员");
            groupRegistered.put(p.group.get("id").asInt(), ++n);
            detail = String.valueOf(n);
        } else if ("3".equals(s(q, "mode"))) {
            wanted.merge(p.id, 1, Integer::sum);
            detail = String.valueOf(wantedCount(p));
        } else {
            if (s(q, "orderTime").trim().isEmpty()) return msg("102", "请选择看房时间");
            detail = "预约成功，置业顾问将尽快与您联系";
        }
        record("order", q, detail);
        ObjectNode o = msg("100", detail);
        ((ObjectNode) o.get("Message")).put("phone", seed.get("hotline").asText());
        return o;
    }

    private ObjectNode groupPurchase(Map<String, String> q) {
        List<P> city = inCity(i(s(q, "cityId"), 0));
        List<P> open = city.stream().filter(p -> p.group != null && groupEnd(p).isAfter(LocalDateTime.now())).collect(Collectors.toList());
        int size = i(s(q, "pageSize"), 5);
        if (!open.isEmpty()) {
            String now = LocalDateTime.now().format(GROUP_TIME);
            ObjectNode o = obj("GroupPurchaseList", arr(open.subList(0, Math.min(size, open.size())), p -> obj("ImageUrl", img("g" + p.group.get("id").asText()),
                    "GroupPurchaseID", p.group.get("id").asText(), "GroupPurchaseContent", p.group.get("content").asText(), "ProjectID", p.id,
                    "LimitNumber", p.group.get("limit").asText(), "NowTime", now, "EndTime", groupEnd(p).format(GROUP_TIME),
                    "Registered", groupRegistered.getOrDefault(p.group.get("id").asInt(), 0), "ProjectName", p.name,
                    "SaleInfo", p.group.get("info").asText(), "SalePhone", p.phone)));
            o.put("GroupPurchaseState", 1);
            return o;
        }
        city.sort(Comparator.comparingInt(this::wantedCount).reversed());
        ArrayNode a = JSON.createArrayNode(); // the whole ranking: the page shows five rows, 展开 the rest
        for (int k = 0; k < city.size(); k++)
            a.add(obj("index", k + 1, "ProjectId", city.get(k).id, "ProjectName", city.get(k).name, "Count", wantedCount(city.get(k))));
        ObjectNode o = obj("GroupPurchaseList", obj("MostWantedList", a));
        o.put("GroupPurchaseState", 0);
        return o;
    }

    private ObjectNode couponInfo(Map<String, String> q) {
        P p = project(q);
        if (p == null || p.coupon == null) return msg("102", "该楼盘暂无优惠券");
        JsonNode days = p.coupon.get("days");
        return obj("CouponsInfo", obj("CityId", p.city, "DistrictId", p.district, "ProjectId", p.id, "ProjectName", p.name,
                "CouponsDescribe", p.coupon.get("describe").asText(), "CouponsExplain", p.coupon.get("explain").asText(),
                "CouponsImage", img("c" + p.id), "StartTime", day(days.get(0).asInt()), "EndTime", day(days.get(1).asInt()),
                "ShareUrl", base + "/web/coupon/" + p.id));
    }

    /** Coupon by SMS, or as a QR image whose URL comes Base64-encoded twice. */
    private ObjectNode coupon(Map<String, String> q, boolean qr) {
        P p = project(q);
        if (p == null || p.coupon == null) return msg("102", "该楼盘暂无优惠券");
        String phone = s(q, "userPhone");
        if (s(q, "userName").trim().isEmpty()) return msg("102", "请填写您的姓名");
        if (!phone.matches("1\\d{10}")) return msg("102", "请填写正确的手机号码");
        if (today.plusDays(p.coupon.get("days").get(1).asInt()).isBefore(today)) return msg("104", "优惠券已过期");
        List<Map<String, String>> sent = records.computeIfAbsent(qr ? "couponQr" : "couponSms", k -> new ArrayList<>());
        String code = "Q" + p.id + "-" + phone.substring(7) + "-" + (sent.size() + 1);
        record(qr ? "couponQr" : "couponSms", q, code);
        if (!qr) return msg("100", "优惠券已发送至" + phone.substring(0, 3) + "****" + phone.substring(7) + "，券号" + code);
        String url = base + "/qr/" + code + ".png";
        Base64.Encoder b = Base64.getEncoder();
        return msg("100", b.encodeToString(b.encodeToString(url.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8)));
    }

    private ObjectNode advertise(Map<String, String> q) {
        JsonNode a = ads(i(s(q, "cityId"), 0), s(q, "type"), i(s(q, "pageSize"), 5));
        // no splash advert: an empty ImageUrl keeps the app's splash animation
        return obj("Advertise", "-1".equals(s(q, "type")) ? (a.size() > 0 ? a.get(0) : obj("ImageUrl", "")) : a);
    }

    private ArrayNode ads(int city, String type, int size) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode ad : seed.get("ads")) {
            if (ad.get("city").asInt() != city || !ad.get("type").asText().equals(type) || a.size() >= size) continue;
            String id = ad.get("id").asText();
            int ext = ad.get("ext").asInt();
            Object content = "";
            if (ext == 3) content = base + "/web/ad/" + id;
            if (ext == 4) {
                ArrayNode imgs = JSON.createArrayNode();
                int k = 0;
                for (JsonNode d : ad.get("images")) imgs.add(obj("Description", d.asText(), "ImageUrl", img("ad" + id + "_" + ++k), "Type", 1));
                content = imgs;
            }
            a.add(obj("CityId", city, "ImageUrl", img("ad" + id), "NaviUrl", base + "/web/ad/" + id, "ProjectId", ad.get("project").asText(),
                    "ExtensionTypeId", ext, "Title", ad.get("title").asText(), "ExtensionContent", content));
        }
        return a;
    }

    private ObjectNode features() {
        JsonNode f = seed.get("features");
        ArrayNode a = JSON.createArrayNode();
        for (int k = 0; k < f.size(); k++) a.add(obj("ProjectFeatureId", k + 1, "ProjectFeatureName", f.get(k).asText()));
        return obj("Totals", a.size(), "ProjectFeatures", a);
    }

    /** code 100 = a newer version (isForced when below the minimum), 102 = up to date. */
    private ObjectNode update(Map<String, String> q) {
        JsonNode v = seed.get("version");
        int have = i(s(q, "version"), 0);
        if (have >= v.get("code").asInt()) return msg("102", "已经是最新版本");
        ObjectNode o = msg("100", base + "/file/update-" + v.get("name").asText() + ".apk");
        ((ObjectNode) o.get("Message")).put("description", v.get("description").asText()).put("isForced", have < v.get("min").asInt() ? "1" : "0");
        return o;
    }

    private ObjectNode login(Map<String, String> q) {
        String name = s(q, "logName").trim();
        Member m = members.values().stream().filter(x -> x.logName.equals(name)).findFirst().orElse(null);
        if (m == null) return msg("102", "该用户不存在");
        if (!m.password.equalsIgnoreCase(s(q, "passWord"))) return msg("103", "密码错误");
        ObjectNode o = msg("100", "登录成功");
        o.set("MemberInfo", obj("NickName", m.nick, "Image", m.image, "MemberId", m.id));
        return o;
    }

    private ObjectNode register(Map<String, String> q) {
        String name = s(q, "logName").trim();
        if (name.isEmpty() || s(q, "passWord").isEmpty()) return msg("102", "请填写账号和密码");
        if (members.values().stream().anyMatch(x -> x.logName.equals(name))) return msg("103", "该账号已注册");
        Member m = newMember(name, s(q, "passWord"), s(q, "nickName").trim().isEmpty() ? name : s(q, "nickName").trim(), "");
        m.mail = name.contains("@") ? name : "";
        ObjectNode o = msg("100", "注册成功");
        o.set("MemberInfo", obj("MemberId", m.id, "Image", m.image, "NickName", m.nick, "Mail", m.mail));
        return o;
    }

    /** QQ / Weibo login: the third-party id (userId) of a login type maps to one member, made on first use. */
    private ObjectNode bind(Map<String, String> q) {
        String key = s(q, "logType") + ":" + s(q, "userId");
        if (s(q, "userId").isEmpty()) return msg("102", "第三方账号无效");
        Member m = members.get(binds.get(key));
        boolean fresh = m == null;
        if (fresh) {
            m = newMember(key, s(q, "passWord"), s(q, "nickName"), s(q, "avatar"));
            binds.put(key, m.id);
        }
        ObjectNode o = msg("100", "登录成功");
        o.set("MemberInfo", obj("MemberId", m.id, "Image", m.image, "NeedGuide", fresh ? 1 : 0, "NickName", m.nick));
        return o;
    }

    private Member newMember(String logName, String pwd, String nick, String image) {
        Member m = new Member();
        m.id = String.valueOf(nextMember++);
        m.logName = logName;
        m.password = pwd;
        m.nick = nick;
        m.image = image;
        members.put(m.id, m);
        return m;
    }

    private ObjectNode changePassword(Map<String, String> q, Member m) {
        if (!m.password.equalsIgnoreCase(s(q, "oldPwd"))) return msg("103", "原密码错误");
        if (s(q, "newPwd").isEmpty()) return msg("102", "请填写新密码");
        m.password = s(q, "newPwd");
        return msg("100", "密码修改成功");
    }

    /** Project news of the followed projects plus a welcome note, newest first. */
    private ObjectNode messages(Map<String, String> q, Member m) {
        List<ObjectNode> l = new ArrayList<>();
        l.add(obj("Title", "系统消息", "Date", m.joined.format(DAY), "Content", "欢迎加入，" + m.nick + "！关注楼盘即可收到楼盘动态。", "Type", 1, "ProjectId", ""));
        for (int id : follows.getOrDefault(m.id, new LinkedHashSet<>())) {
            P p = projectById(id);
            for (JsonNode t : p.trends)
                l.add(obj("Title", p.name + "动态", "Date", day(t.get(0).asInt()), "Content", t.get(1).asText(), "Type", 0, "ProjectId", p.id));
        }
        l.sort(Comparator.comparing((ObjectNode o) -> o.get("Date").asText()).reversed());
        return page(l, q, "TotalRecords", "MessageList", x -> x);
    }

    /** The next message this device has not had yet; {} when none is left. */
    private ObjectNode push(Map<String, String> q) {
        Set<String> had = pushed.computeIfAbsent(s(q, "deviceId"), k -> new HashSet<>());
        for (JsonNode n : seed.get("pushes")) {
            String id = n.get("id").asText(), target = n.get("target").asText();
            if (!had.add(id)) continue;
            int type = n.get("type").asInt();
            String content = type == 1 ? base + "/web/msg/" + id : type == 2 ? target
                    : type == 3 ? cmsUrl("getDetail", "id=" + target.substring(target.indexOf(':') + 1)) : "";
            return obj("PushMessage", obj("PushMsgID", id, "Title", n.get("title").asText(), "Content", n.get("content").asText(),
                    "TypeContent", content, "Type", type));
        }
        return obj("PushMessage", obj());
    }

    private ObjectNode apps() {
        ArrayNode a = JSON.createArrayNode();
        int k = 0;
        for (JsonNode n : seed.get("apps")) {
            k++;
            a.add(obj("AppName", n.get("name").asText(), "AppIcon", img("app" + k), "AppDescribe", n.get("describe").asText(),
                    "AppVersion", n.get("version").asText(), "AppUrl", base + "/file/app" + k + ".apk"));
        }
        return obj("AppList", a);
    }

    private ObjectNode uploadAvatar(Member m, HouseServer.Upload up) {
        if (up == null || up.data.length == 0) return msg("102", "请选择头像图片");
        String path = "/avatar/" + m.id + "_" + (avatars.size() + 1) + (up.data.length > 1 && (up.data[0] & 0xff) == 0xff ? ".jpg" : ".png");
        avatars.put(path, up.data);
        m.image = base + path;
        return msg("100", m.image);
    }

    private ObjectNode record(String kind, Map<String, String> q, String detail) {
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(new HashMap<>(q));
        return msg("100", detail);
    }

    // ---------------------------------------------------------------- buying-guide themes (custom list)

    private ObjectNode cms(Map<String, String> q) {
        if ("getDetail".equals(s(q, "act"))) {
            JsonNode t = find("themes", i(s(q, "id"), -1));
            return t == null ? obj("stat", "0", "data", obj("info", JSON.createArrayNode()))
                    : obj("stat", "1", "data", obj("info", JSON.createArrayNode().add(obj("id", t.get("id").asText(),
                    "content", t.get("content").asText(), "title", t.get("title").asText(), "web_url", base + "/web/theme/" + t.get("id").asText()))));
        }
        if (!"getCustomList".equals(s(q, "act"))) return obj("stat", "0");
        int city = i(s(q, "cityId"), 0), size = Math.max(1, i(s(q, "pagesize"), 10)), page = Math.max(1, i(s(q, "page"), 1));
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode t : seed.get("themes")) if (t.get("city").asInt() == 0 || t.get("city").asInt() == city) l.add(t);
        l.sort(Comparator.comparingInt((JsonNode t) -> t.get("day").asInt()).reversed());
        List<JsonNode> part = l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size));
        String next = page * size < l.size()
                ? cmsUrl("getCustomList", "typeid=" + s(q, "typeid") + "&channeltype=1&cityId=" + city + "&pagesize=" + size + "&page=" + (page + 1)) : "";
        ObjectNode data = obj("info", arr(part, t -> obj("id", t.get("id").asText(), "pic", img("t" + t.get("id").asText()),
                "title", t.get("title").asText(), "digest", t.get("digest").asText(),
                "time", today.plusDays(t.get("day").asInt()).atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                "details_url", cmsUrl("getDetail", "id=" + t.get("id").asText()))), "next_url", next, "sortid", s(q, "typeid"));
        data.put("total", l.size());
        return obj("stat", "1", "data", data);
    }

    private String cmsUrl(String act, String rest) {
        return base + "/acre/api.php?act=" + act + "&" + rest;
    }

    // ---------------------------------------------------------------- Weibo and QQ

    private ObjectNode weiboUser(Map<String, String> q) {
        // Any non-empty token is accepted and only uid is read, unlike the Weibo API, which checks
        // the token, also takes screen_name in place of uid, and returns the whole user object
        // rather than just id, screen_name and profile_image_url.
        if (s(q, "access_token").isEmpty()) return weiboError(21301, "no access token");
        String uid = s(q, "uid");
        if (!uid.matches("\\d+")) return weiboError(400, "uid is not a number");
        ObjectNode o = JSON.createObjectNode();
        o.put("id", Long.parseLong(uid));
        return o.put("screen_name", "微博用户" + uid).put("profile_image_url", img("weibo_" + uid));
    }

    private ObjectNode weiboPost(Map<String, String> q, HouseServer.Upload up, boolean upload) {
        // Unlike the Weibo API, the token is never checked and nothing is published, the status id
        // counts up from 1 in this object, and created_at is written as yyyy-MM-dd HH:mm:ss rather
        // than Weibo's "EEE MMM dd HH:mm:ss Z yyyy" form; the reply holds only id, text,
        // created_at and, for upload.json, original_pic.
        String token = s(q, "access_token"), text = s(q, "status").trim();
        if (token.isEmpty()) return weiboError(21301, "no access token");
        if (text.isEmpty() || upload && up == null) return weiboError(400, upload ? "no text or picture" : "no text");
        if (!weiboPosts.computeIfAbsent(token, k -> new HashSet<>()).add(text)) return weiboError(20019, "this text was posted already");
        ObjectNode o = JSON.createObjectNode();
        o.put("id", nextStatus++);
        o.put("text", text).put("created_at", LocalDateTime.now().format(TIME));
        if (upload) o.put("original_pic", img("weibo_pic_" + (nextStatus - 1)));
        return o;
    }

    private static ObjectNode weiboError(int code, String error) {
        ObjectNode o = JSON.createObjectNode();
        o.put("error", error).put("error_code", code);
        return o;
    }

    private ObjectNode qqUser(Map<String, String> q) {
        // Any non-empty token and openid are accepted and oauth_consumer_key is not read, unlike
        // the QQ Connect API, which checks them and answers with a ret code (0 on success) and
        // more fields such as gender and the other avatar sizes; here a refused call returns only
        // msg, and a good one only nickname and figureurl_qq_2.
        String openid = s(q, "openid");
        ObjectNode o = JSON.createObjectNode();
        if (s(q, "access_token").isEmpty() || openid.isEmpty()) return o.put("msg", "no access token or openid");
        // the app swaps the last two characters for "40", the small avatar's size
        return o.put("nickname", "QQ用户" + openid.substring(Math.max(0, openid.length() - 4)))
                .put("figureurl_qq_2", base + "/img/qq_" + openid + "_64");
    }

    // ---------------------------------------------------------------- media: images, QR, files, video, pages

    private Object media(String path) {
        try {
            if (path.startsWith("/img/")) return new HouseServer.Bin("image/png", png(path));
            if (path.startsWith("/qr/") && path.endsWith(".png") && path.length() > 8) return new HouseServer.Bin("image/png", qr(path.substring(4, path.length() - 4)));
            if (path.startsWith("/avatar/") && avatars.containsKey(path))
                return new HouseServer.Bin(path.endsWith(".jpg") ? "image/jpeg" : "image/png", avatars.get(path));
            if (path.startsWith("/file/") && path.endsWith(".apk")) return new HouseServer.Bin("application/vnd.android.package-archive", apk(path));
            if (path.startsWith("/video/")) // the smallest MP4: a lone 'ftyp' box
                return new HouseServer.Bin("video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            if (path.startsWith("/web/")) return webPage(path.substring(5).split("/"));
        } catch (IOException | WriterException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** A solid picture whose colour follows from its path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage im = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0x3ff) / 1024f, 0.45f, 0.85f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 160; x++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    private static byte[] qr(String text) throws WriterException, IOException {
        BitMatrix mx = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage im = new BufferedImage(mx.getWidth(), mx.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < mx.getHeight(); y++) for (int x = 0; x < mx.getWidth(); x++) im.setRGB(x, y, mx.get(x, y) ? 0 : 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    /** A tiny package: a zip holding one text entry that names it. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("about.txt"));
            zip.write(path.substring(6).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private Object webPage(String[] part) {
        String title = null, body = "";
        int id = part.length > 1 ? i(part[1], -1) : -1;
        P p = projectById(id);
        switch (part[0]) {
            case "project":
                if (p != null) {
                    title = p.name + (part.length > 2 ? " 360°全景" : "");
                    body = p.slogan + "<br>" + p.address + "<br>售楼电话 " + p.phone;
                }
                break;
            case "coupon":
                if (p != null && p.coupon != null) {
                    title = p.name + "优惠券";
                    body = p.coupon.get("describe").asText();
                }
                break;
            default: // theme, ad, msg
                JsonNode n = find(part[0].equals("msg") ? "pushes" : part[0] + "s", id);
                if (n != null) {
                    title = n.get("title").asText();
                    body = n.path("content").asText("");
                }
        }
        if (title == null) return null;
        return new HouseServer.Bin("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private ObjectNode row(P p, double[] ref, String keys, String reason) {
        ObjectNode o = obj("ProjectId", p.id, "ProjectName", p.name, "CityId", p.city, "DistrictId", p.district, "Longitude", p.lng,
                "Latitude", p.lat, "ProjectPrice", p.total > 0 ? p.total + " 万元/套" : p.price + " 元/㎡", "Thumbnail", img("p" + p.id + "_thumb"),
                "ProjectLabel", labels(p), "ProjectState", stateName(p), "IsSpecials", p.specials.isEmpty() ? "0" : "1",
                "Distance", ref == null ? "" : String.format("%.1fkm", km(ref, p)), "Address", p.address);
        if (keys.contains("R")) o.put("RecoReason", reason);
        if (keys.contains("G")) o.put("Slogan", p.slogan);
        if (keys.contains("O")) o.put("OpeningOn", day(p.open));
        if (keys.contains("S")) o.put("SpecialsInfo", p.specials);
        if (keys.contains("C")) o.put("IsCoupons", p.coupon != null ? "1" : "0");
        if (keys.contains("N")) o.put("IsNew", isNew(p) ? "1" : "0").put("IsHot", isHot(p) ? "1" : "0");
        return o;
    }

    /** One page (start, rows) of a list under listKey, with its size under totalKey. */
    private <T> ObjectNode page(List<T> l, Map<String, String> q, String totalKey, String listKey, Function<T, ObjectNode> f) {
        int start = Math.max(0, i(s(q, "start"), 0)), rows = i(s(q, "rows"), 10);
        ObjectNode o = obj(listKey, arr(l.subList(Math.min(start, l.size()), Math.min(l.size(), start + Math.max(0, rows))), f));
        if (totalKey != null) o.put(totalKey, String.valueOf(l.size()));
        return o;
    }

    private static <T> ArrayNode arr(List<T> l, Function<T, ObjectNode> f) {
        ArrayNode a = JSON.createArrayNode();
        for (T t : l) a.add(f.apply(t));
        return a;
    }

    /** An object from key/value pairs; plain values go out as strings, as the app's beans read them. */
    static ObjectNode obj(Object... kv) {
        ObjectNode o = JSON.createObjectNode();
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] instanceof JsonNode) o.set((String) kv[k], (JsonNode) kv[k + 1]);
            else o.put((String) kv[k], String.valueOf(kv[k + 1]));
        return o;
    }

    private static ObjectNode msg(String code, String detail) {
        return obj("Message", obj("code", code, "detail", detail));
    }

    private static ObjectNode expired() {
        return msg("301", "登录已失效，请重新登录");
    }

    private boolean codes(Map<String, String> q, String key, Predicate<Integer> test) {
        List<Integer> cs = Arrays.stream(s(q, key).split(",")).map(x -> i(x.trim(), 0)).filter(x -> x > 0).collect(Collectors.toList());
        return cs.isEmpty() || cs.stream().anyMatch(test);
    }

    private List<P> inCity(int city) {
        return projects.stream().filter(p -> p.city == city).collect(Collectors.toList());
    }

    private List<P> ids(String list) {
        List<P> l = new ArrayList<>();
        for (String id : list.split(",")) {
            P p = projectById(i(id.trim(), -1));
            if (p != null && !l.contains(p)) l.add(p);
        }
        return l;
    }

    private JsonNode find(String list, int id) {
        for (JsonNode n : seed.path(list)) if (n.get("id").asInt() == id) return n;
        return null;
    }

    private P project(Map<String, String> q) {
        return projectById(i(s(q, "projectId"), -1));
    }

    private P projectById(int id) {
        for (P p : projects) if (p.id == id) return p;
        return null;
    }

    private List<Comment> commentsOf(int project) {
        List<Comment> l = comments.stream().filter(c -> c.project == project).collect(Collectors.toList());
        l.sort(Comparator.comparing((Comment c) -> c.time).reversed());
        return l;
    }

    private double total(Comment c) {
        return Arrays.stream(c.scores).average().orElse(0);
    }

    private int focusCount(P p) {
        return p.focus + (int) follows.values().stream().filter(f -> f.contains(p.id)).count();
    }

    private int wantedCount(P p) {
        return p.wanted + wanted.getOrDefault(p.id, 0);
    }

    private boolean isNew(P p) {
        return p.state == 1 || p.open > -90;
    }

    private boolean isHot(P p) {
        return focusCount(p) >= 60;
    }

    private LocalDateTime groupEnd(P p) {
        return today.plusDays(p.group.get("days").asInt()).atTime(20, 0);
    }

    private double[] ref(Map<String, String> q) {
        double lat = d(s(q, "lat")), lng = d(s(q, "lng"));
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    private double[] centre(int city) {
        for (JsonNode c : seed.get("cities"))
            if (c.get("id").asInt() == city) return new double[]{c.get("lat").asDouble(), c.get("lng").asDouble()};
        return new double[]{0, 0};
    }

    private static double km(double[] ref, P p) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((p.lat - ref[0]) * r / 2), 2)
                + Math.cos(ref[0] * r) * Math.cos(p.lat * r) * Math.pow(Math.sin((p.lng - ref[1]) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private String labels(P p) {
        return Arrays.stream(p.features).mapToObj(this::featureName).collect(Collectors.joining(","));
    }

    private String featureName(int f) {
        return seed.get("features").get(f - 1).asText();
    }

    private String typeName(int t) {
        return seed.get("houseTypes").get(t - 1).asText();
    }

    private static int area(int t) {
        return 35 + t * 25;
    }

    private String stateName(P p) {
        return seed.get("states").get(p.state - 1).asText();
    }

    private String propertyName(P p) {
        return seed.get("propertyTypes").get(p.property - 1).asText();
    }

    private String cityName(int city) {
        for (JsonNode c : seed.get("cities")) if (c.get("id").asInt() == city) return c.get("name").asText();
        return "";
    }

    private String districtName(int d) {
        for (JsonNode c : seed.get("cities"))
            for (JsonNode x : c.get("districts")) if (x.get(0).asInt() == d) return x.get(1).asText();
        return "";
    }

    private String day(int offset) {
        return today.plusDays(offset).format(DAY);
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private static boolean has(int[] a, int v) {
        for (int x : a) if (x == v) return true;
        return false;
    }

    private static int[] ints(JsonNode a) {
        int[] r = new int[a.size()];
        for (int k = 0; k < r.length; k++) r[k] = a.get(k).asInt();
        return r;
    }

    private static String s(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null ? "" : v;
    }

    private static int i(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double d(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
