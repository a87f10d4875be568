/*
 * Stand-in for the app's own servers, which can't be had: the app API (ApiCalls, UserManager; system
 * property gyong.api.url) and the video API (gyong.video.url), both served by one OkHttp MockWebServer
 * on 127.0.0.1, with the media its answers name (media/: the update package, one placeholder image for
 * every picture). Every answer is the envelope {code, message, data} ("200" = success), computed from the
 * request and the state kept here (users, tokens, balances, sign-in, box, tasks, turntable, rank, rain,
 * records, withdraw orders, feedback, likes, ...); seed data is seed.json beside this file. Nothing is
 * paid: a withdrawal becomes an order, and reading its result moves it from reviewing to paid (or to
 * failed, refunded, when the account it pays to is no longer bound).
 * For tests and the start: Backend.start(), login(phone), user(...), smsCode(phone), advance(s), stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixterex.gyong.networds.responses.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class Backend extends Dispatcher {

    public static final String API_URL = "gyong.api.url", VIDEO_URL = "gyong.video.url";
    static final Gson GSON = new Gson();
    static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    public static final class User {
        public final String id;
        public String phone = "", wxOpenId = "", aliOpenId = "", nickname, avatar = "", birthday = "";
        public int gender, beans, ingots, tickets, signDays;
        public long cents;
        public String lastSign = "";
        public long boxReadyAt;
        public boolean giftTaken;
        public final Map<String, Integer> progress = new HashMap<>(), ingotsByDay = new HashMap<>(), usedToday = new HashMap<>();
        public final Set<Integer> tasksDone = new HashSet<>();
        public final Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>(), ranksClaimed = new HashSet<>();
        public final List<VideoResponse> published = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<BeanRecoredResponse> beanRecords = new ArrayList<>();
        public final List<IngotRecoredResponse> ingotRecords = new ArrayList<>();
        final Map<String, TurntableResultResponse> prizes = new HashMap<>();
        String day = "";

        User(String id) {
            this.id = id;
            nickname = "用户" + id;
        }
    }

    public static final class Order {
        public String orderNo, title, createTime, remark = "", account;
        public int bizType, type, status = 1, ingots;
        public long cents;
    }

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final MockWebServer server = new MockWebServer();
    public final JsonObject seed;
    public final VersionResponse version;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>(), reports = new ArrayList<>();
    /** Whether the red-packet exchange asks for a rewarded video (isAd 1) or is claimed at once (0). */
    public boolean redBagAd = true;
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    final Map<String, Integer> views = new HashMap<>(), ends = new HashMap<>(), sent = new HashMap<>();
    final List<TurntableInfoResponse> winners = new ArrayList<>();
    final Random random = new Random();
    String root;
    long offsetMs;
    static int seq = 1000; // ids stay unique across the stand-in's restarts, as a real server's do
    // per request
    Map<String, String> params;
    JsonObject body;
    User user;
    String token, msg;

    private Backend() {
        seed = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        version = GSON.fromJson(seed.get("version"), VersionResponse.class);
        winners.addAll(Arrays.asList(GSON.fromJson(obj("turntable").get("winners"), TurntableInfoResponse[].class)));
    }

    /** Starts the stand-in on 127.0.0.1 and points the app's two base URLs at it. */
    public static Backend start() throws IOException {
        QUIET.setLevel(Level.WARNING);
        Backend b = new Backend();
        b.server.setDispatcher(b);
        b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        b.root = "http://127.0.0.1:" + b.server.getPort() + "/";
        b.version.downloadUrl = b.media(b.version.downloadUrl);
        System.setProperty(API_URL, b.apiUrl());
        System.setProperty(VIDEO_URL, b.videoUrl());
        return b;
    }

    /** Stops serving; the base URLs keep pointing at this (now closed) port. */
    public void stop() throws IOException {
        server.shutdown();
    }

    public String apiUrl() {
        return root + "api/";
    }

    public String videoUrl() {
        return root + "video/";
    }

    /** The user with this phone (made if new), logged in: returns a fresh token. */
    public synchronized String login(String phone) {
        return token(byPhone(phone));
    }

    /** A user by phone, id or token. */
    public synchronized User user(String key) {
        User u = users.get(tokens.getOrDefault(key, key));
        return u != null ? u : users.values().stream().filter(x -> key.equals(x.phone)).findFirst().orElse(null);
    }

    /** How many times a video began playing (the Begin play reports). */
    public synchronized int views(String videoId) {
        return views.getOrDefault(videoId, 0);
    }

    /** How many times a video's or news item's End play report arrived. */
    public synchronized int ends(String id) {
        return ends.getOrDefault(id, 0);
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Moves the stand-in's clock on (box countdown, days). */
    public synchronized void advance(long seconds) {
        offsetMs += seconds * 1000;
    }

    // ------------------------------------------------------------------ transport

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        params = new HashMap<>();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        String text = request.getBody().readUtf8();
        String type = String.valueOf(request.getHeader("Content-Type"));
        body = new JsonObject();
        if (type.contains("json") && !text.isEmpty()) body = JsonParser.parseString(text).getAsJsonObject();
        else if (type.contains("form")) for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(decode(kv[0]), decode(kv[1]));
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        token = request.getHeader("Authorization");
        user = users.get(tokens.get(token));
        if (user != null) today(user);
        msg = "success";
        JsonObject out = new JsonObject();
        try {
            String host = path.get(0);
            String name = String.join("/", path.subList(1, path.size()));
            if (host.equals("media")) return file(name);
            Object data = host.equals("video") ? video(name) : host.equals("api") ? api(name) : null;
            if (data == null && !host.equals("api")) return new MockResponse().setResponseCode(404);
            out.addProperty("code", "200");
            out.addProperty("message", msg);
            out.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("message", f.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(out.toString());
    }

    /** The media the answers name: the update package, and one plain placeholder image for every picture. */
    MockResponse file(String name) {
        // The update package served here is one line of plain text under the Android package
        // content type, not a real installable Android archive, so an installer handed this file
        // cannot install it.
        if (version.downloadUrl.equals(root + "media/" + name))
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().writeUtf8("gyong " + version.version + "\n"));
        if (!name.endsWith(".png")) return new MockResponse().setResponseCode(404);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0xB3E5FC));
        g.fillRect(0, 0, 64, 64);
        Buffer png = new Buffer();
        try {
            ImageIO.write(image, "png", png.outputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
    }

    // ------------------------------------------------------------------ app API

    Object api(String name) {
        switch (name) {
            case "getUserSettings": return "g" + (++seq);
            case "getTabs": return GSON.fromJson(media(obj(null).get("tabs")), TabResponse[].class);
            case "getVersionInfo": case "checkVersion": return version;
            case "getSimpleConfig": return GSON.toJson(version);
            case "getProtocol": {
                JsonElement c = obj("agreements").get(p("protocolType"));
                if (c == null) throw new Fail("404", "协议不存在");
                ProtocolResponse r = new ProtocolResponse();
                r.content = c.getAsString();
                return r;
            }
            case "sendCode": case "user/code": return sendCode();
            case "loginWithPhone": case "user/login": {
                verify();
                return loginResponse(byPhone(phone()));
            }
            case "loginWithCode": {
                return loginResponse(byWeixin(wxOpenId()));
            }
            case "loginWithToken": {
                User u = users.get(tokens.get(p("token")));
                if (u == null) throw new Fail("401", "登录已失效");
                return loginResponse(u);
            }
            case "loginByPhone": case "user/bingMobile": {
                User u = need();
                verify();
                if (users.values().stream().anyMatch(x -> x != u && phone().equals(x.phone))) throw new Fail("400", "手机号已被绑定");
                u.phone = phone();
                msg = "绑定成功";
                return name.startsWith("user") ? "" : mine(u);
            }
            case "user/saveAlipay": { // the older form: the Alipay account it names, checked by the SMS code
                User u = need();
                verify();
                u.aliOpenId = p("account");
                msg = "绑定成功";
                return "";
            }
            case "loginAndGetMine": {
                User u = need();
                u.wxOpenId = wxOpenId();
                return mine(u);
            }
            case "loginByOpenId": {
                User u = need();
                if (p("openId").isEmpty()) throw new Fail("400", "支付宝授权失败");
                u.aliOpenId = p("openId");
                return mine(u);
            }
            case "bindAlipay": { // the server trades Alipay's auth code for the account's open id
                User u = need();
                if (p("authCode").isEmpty()) throw new Fail("400", "支付宝授权失败");
                // Alipay is never contacted here. The open id is "2088" plus the first 12 hex
                // digits of the auth code's MD5, so the same auth code always maps to the same
                // account id.
                u.aliOpenId = "2088" + md5(p("authCode")).substring(0, 12);
                return mine(u);
            }
            case "getMine": return mine(need());
            case "updatePersonalInfo": {
                User u = need();
                if (body.has("nickname")) {
                    if (p("nickname").trim().isEmpty()) throw new Fail("400", "昵称不能为空");
                    u.nickname = p("nickname").trim();
                }
                if (body.has("avatar")) u.avatar = p("avatar");
                if (body.has("gender")) u.gender = Integer.parseInt(p("gender"));
                if (body.has("birthday")) u.birthday = p("birthday");
                msg = "修改成功";
                return "";
            }
            case "logout": {
                need();
                tokens.remove(token);
                msg = "已退出登录";
                return "";
            }
            case "getServiceInfo": {
                User u = need();
                tokens.values().removeIf(u.id::equals);
                users.remove(u.id);
                msg = "账号已注销";
                return "";
            }
            case "getAlipayInfo": {
                AlipayResponse r = new AlipayResponse();
                // The pid and app_id are fixed. The sign is only the MD5 hex of the three ids with
                // "sign=" in front, not a signature made with a key, so anything that checks the
                // signature will reject this answer.
                r.pid = "2088000000000001";
                r.app_id = "2021000000000001";
                r.target_id = "T" + (++seq);
                r.sign = "sign=" + md5(r.pid + r.app_id + r.target_id);
                return r;
            }
            case "adReward": { // the ad platform's reward callback: grants the piggy bank's video; the app claims the other videos' rewards
                User u = users.get(p("userId"));
                JsonObject piggy = obj("piggy");
                if (u == null) throw new Fail("400", "无效的奖励");
                if (!p("code").equals("piggyBankEarnIngot")) return 0;
                today(u);
                if (use(u, "video", piggy.get("dailyVideos").getAsInt())) throw new Fail("400", "今日视频次数已用完");
                return ingots(u, piggy.get("videoIngot").getAsInt(), "看视频得元宝");
            }
            case "getDaySign": return daySign(need());
            case "claimTaskReward": return sign(need());
            case "getBox": return box(anyone());
            case "getTaskList": {
                User u = anyone();
                List<TaskResponse> list = new ArrayList<>();
                for (JsonElement t : obj(null).getAsJsonArray("tasks")) list.add(task(u, t.getAsJsonObject()));
                return list;
            }
            case "getTaskAccount": return redBag(anyone());
            case "completeTask": return complete(need());
            case "getRainInfo": return rain(user);
            case "getNewGift": {
                JsonObject g = obj("gift");
                NewGiftResponse r = GSON.fromJson(g, NewGiftResponse.class);
                r.receiveIngot = g.get("ingot").getAsInt();
                r.isIngot = 1;
                r.isHide = user != null && user.giftTaken ? 1 : 0;
                return r;
            }
            case "getVideoRound": return round(user);
            case "applyVideoRoundWithdraw": {
                User u = need();
                JsonObject c = obj("round");
                if (use(u, "round", c.get("daily").getAsInt())) throw new Fail("400", "今日红包已领完");
                VideoRoundWithdrawResponse r = new VideoRoundWithdrawResponse();
                r.bean = beans(u, c.get("bean").getAsInt() * mult(c), "看视频红包");
                r.ingot = pi("isIngot") == 1 ? ingots(u, c.get("ingot").getAsInt(), "看视频红包") : 0;
                r.optionId = pi("optionId");
                r.number = u.usedToday.get("round");
                r.status = 2;
                r.isIngotWithdraw = 1;
                return r;
            }
            case "getTurntable": {
                TurntableResponse r = GSON.fromJson(media(obj("turntable")), TurntableResponse.class);
                r.lotteryNumber = user == null ? 0 : user.tickets;
                return r;
            }
            case "getTurntableResult": return draw(need());
            case "submitTaskProgress": {
                User u = need();
                TurntableResultResponse r = u.prizes.get(p("id"));
                if (r == null || r.optionId != pi("optionId")) throw new Fail("400", "奖励不存在或已领取");
                u.prizes.remove(p("id"));
                int times = pi("isDouble") == 1 ? 2 : 1;
                if (r.type == 1) beans(u, r.bean * times, "幸运转盘");
                else if (r.type == 4) ingots(u, r.bean * times, "幸运转盘");
                else if (r.type == 5) u.tickets += r.bean;
                else u.cents += cents(r.money) * times;
                msg = "领取成功";
                return "";
            }
            case "getTurntableInfo": return winners.subList(0, Math.min(20, winners.size()));
            case "getAd": return GSON.fromJson(obj("ad"), AdResponse.class);
            case "getRankInfo": return rank(user);
            case "getRankList": return page(rewards(need()), pi("pageNum"), pi("pageSize"));
            case "submitOption": {
                User u = need();
                RankListResponse r = rewards(u).stream().filter(x -> x.id.equals(p("optionId"))).findFirst().orElse(null);
                if (r == null || r.status != 3) throw new Fail("400", "奖励不存在或已领取");
                u.ranksClaimed.add(r.id);
                ingots(u, r.reciveIngot, "排行榜奖励");
                msg = "领取成功";
                return null;
            }
            case "getPiggyBank": return piggy(user);
            case "getWithdrawInfo": {
                WithDrawResponse r = new WithDrawResponse();
                r.withdrawDesc = obj("withdraw").get("desc").getAsString();
                r.withdrawConfList = new ArrayList<>();
                for (JsonElement e : obj("withdraw").getAsJsonArray("options")) {
                    WithDrawResponse.WithdrawListDTO d = GSON.fromJson(e, WithDrawResponse.WithdrawListDTO.class);
                    d.txConfNumber = e.getAsJsonObject().get("times").getAsInt();
                    d.txNumber = d.txConfNumber == 0 ? 0 : Math.max(0, d.txConfNumber - used(user, "cash" + d.optionId));
                    r.withdrawConfList.add(d);
                }
                return r;
            }
            case "submitOptionVote": return withdraw(need(), 1, option("withdraw", "options"));
            case "submitOptionChoice": return withdraw(need(), 2, option("piggy", "tiers"));
            case "getWithdrawResult": {
                User u = need();
                Order o = u.orders.stream().filter(x -> x.orderNo.equals(p("orderNo"))).findFirst().orElseThrow(() -> new Fail("404", "订单不存在"));
                if (o.status == 1) {
                    if (o.account.equals(o.type == 2 ? u.aliOpenId : u.wxOpenId)) o.status = 3;
                    else {
                        o.status = 4;
                        o.remark = "收款账户已变更，提现金额已退回";
                        u.cents += o.bizType == 1 ? o.cents : 0;
                        if (o.ingots > 0) ingots(u, o.ingots, "提现退回");
                    }
                }
                WithdrawResultResponse r = new WithdrawResultResponse();
                r.status = o.status;
                r.amount = yuan(o.cents);
                r.remark = o.remark;
                return r;
            }
            case "getRecords": {
                List<RecordResponse> list = new ArrayList<>();
                for (Order o : need().orders) {
                    if (o.bizType != pi("bizType")) continue;
                    RecordResponse r = new RecordResponse();
                    r.status = o.status;
                    r.title = o.title;
                    r.createTime = o.createTime;
                    r.amount = yuan(o.cents);
                    r.remark = o.remark;
                    list.add(0, r);
                }
                return page(list, pi("pageNum"), pi("pageSize"));
            }
            case "getBeanRecords": return page(reversed(need().beanRecords), pi("pageNum"), pi("pageSize"));
            case "getIngotRecords": return page(reversed(need().ingotRecords), pi("pageNum"), pi("pageSize"));
            case "getOrderDetail": return GSON.toJson(need().orders.stream().filter(o -> o.orderNo.equals(p("id"))).findFirst().orElse(null));
            case "submitFeedback": case "user/getReflect": {
                if (p("content").trim().isEmpty()) throw new Fail("400", "请输入内容");
                Map<String, String> note = new HashMap<>(params);
                note.put("userId", user == null ? "" : user.id);
                (name.equals("submitFeedback") ? feedback : reports).add(note);
                msg = name.equals("submitFeedback") ? "提交成功" : "举报成功";
                return "";
            }
            case "reportVideoStatus": case "user/getVideoView": {
                User u = need();
                JsonObject v = findVideo(p("id")); // null: an SDK feed's item (a news article), counted with no task time
                if (p("status").equals("1") || p("type").equals("1")) views.merge(p("id"), 1, Integer::sum);
                else {
                    ends.merge(p("id"), 1, Integer::sum);
                    if (v != null) u.progress.merge(v.get("type").getAsInt() == 1 ? "looklong" : "lookvideo",
                            params.containsKey("videoTime") ? pi("videoTime") : seconds(v.get("duration").getAsString()), Integer::sum);
                }
                return "";
            }
            case "updateVideo": case "user/getlike": return toggle(need().likes, "点赞成功", "已取消点赞");
            case "user/getCollection": return toggle(need().collects, "收藏成功", "已取消收藏");
            case "publishVideo": {
                User u = need();
                VideoResponse v = new VideoResponse();
                v.id = "P" + (++seq);
                v.name = p("title");
                v.type = p("type").equals("1") ? 1 : 2;
                v.duration = p("duration");
                v.status = 2;
                v.createTime = now("yyyy-MM-dd HH:mm:ss");
                v.thumbnail = body.has("coverListArray") && body.getAsJsonArray("coverListArray").size() > 0 ? body.getAsJsonArray("coverListArray").get(0).getAsString() : "";
                v.user = new VideoResponse.UserDTO();
                v.user.name = p("authorName");
                v.videoInfo = new VideoResponse.VideoInfoDTO();
                u.published.add(v);
                msg = "发布成功";
                return "";
            }
            case "user/getCollectList": return pageOf(videos(need().collects));
            case "user/getlikeList": return pageOf(videos(need().likes));
            case "user/getVideoList": return pageOf(need().published);
            case "user/delUserVideo": {
                if (!need().published.removeIf(v -> v.id.equals(p("id")))) throw new Fail("404", "视频不存在");
                msg = "删除成功";
                return "";
            }
            case "user/getVideo": return feed(pi("type"), pi("page"), 10, null);
            case "user/getShareInfo": {
                JsonObject v = seedVideo(p("id"));
                need().progress.merge("share", 1, Integer::sum);
                ShareResponse r = new ShareResponse();
                r.title = v.get("name").getAsString();
                r.content = r.title;
                r.url = root + "share/" + p("id");
                r.icon = root + "media/" + v.get("thumbnail").getAsString();
                return r;
            }
            case "user/getAdGether": return GSON.fromJson(obj(null).get("adGather"), AdGatherResponse[].class);
        }
        throw new Fail("404", "接口不存在: " + name);
    }

    // ------------------------------------------------------------------ video API

    Object video(String name) {
        switch (name) {
            case "getNavContent": {
                List<NavContentResponse> list = new ArrayList<>();
                for (JsonElement e : obj(null).getAsJsonArray("nav"))
                    if (e.getAsJsonObject().get("home").getAsString().equals(p("type"))) list.add(GSON.fromJson(e, NavContentResponse.class));
                return list;
            }
            case "getVideoAds": return feed(pi("type"), pi("page"), pi("size"), null);
            case "getVideoAdsById": { // the next recommendations not yet sent to this viewer for this video, from the first again when all are sent
                List<VideoAdvReponse> all = feed(pi("type"), 1, 100, p("id"));
                String key = (user != null ? user.id : token) + "/" + p("type") + "/" + p("id");
                int from = sent.getOrDefault(key, 0) < all.size() ? sent.getOrDefault(key, 0) : 0;
                List<VideoAdvReponse> next = all.subList(from, Math.min(from + obj("recommend").get("size").getAsInt(), all.size()));
                sent.put(key, from + next.size());
                return next;
            }
            case "getVideoList": { // the other videos: those of the video's own type first
                int type = seedVideo(p("type")).get("type").getAsInt();
                List<VideoAdvReponse> list = feed(type, 1, 100, p("type"));
                list.addAll(feed(type == 1 ? 2 : 1, 1, 100, null));
                return list.stream().map(VideoAdvReponse::getVideo).collect(Collectors.toList());
            }
            case "getVideoDetail": return video(seedVideo(p("id")));
        }
        return null;
    }

    // ------------------------------------------------------------------ welfare

    DaySignResponse daySign(User u) {
        int cycle = cycle(u);
        DaySignResponse r = new DaySignResponse();
        r.isSign = u.lastSign.equals(day(0)) ? 1 : 0;
        r.signNum = cycle;
        r.siginItems = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            JsonObject d = signDay(i);
            DaySignResponse.SiginItemsDTO item = new DaySignResponse.SiginItemsDTO();
            item.code = "sign";
            item.currentDay = "第" + (i + 1) + "天";
            item.currentBean = item.receiveBean = d.get("bean").getAsInt();
            item.ingot = d.get("ingot").getAsInt();
            item.turntableNum = d.get("turntableNum").getAsInt();
            item.isIngot = item.ingot > 0 ? 1 : 0;
            item.isSign = i < cycle ? 1 : 0;
            item.isAd = d.has("isAd") ? d.get("isAd").getAsInt() : 0;
            item.adMutileNum = 2;
            r.siginItems.add(item);
        }
        return r;
    }

    JsonObject signDay(int i) {
        return obj(null).getAsJsonArray("sign").get(i).getAsJsonObject();
    }

    /** Days signed in the current 7-day cycle. */
    int cycle(User u) {
        boolean today = u.lastSign.equals(day(0));
        if (!today && !u.lastSign.equals(day(-1))) return 0;
        return !today && u.signDays >= 7 ? 0 : u.signDays;
    }

    TaskRewardResponse sign(User u) {
        if (u.lastSign.equals(day(0))) throw new Fail("400", "今日已签到");
        int cycle = cycle(u);
        JsonObject d = signDay(cycle);
        int times = pi("isDouble") == 1 ? 2 : 1;
        TaskRewardResponse r = reward(beans(u, d.get("bean").getAsInt() * times, "每日签到"),
                ingots(u, d.get("ingot").getAsInt(), "每日签到"), "", d.get("turntableNum").getAsInt());
        u.tickets += r.turntableNum;
        u.signDays = cycle + 1;
        u.lastSign = day(0);
        msg = "签到成功";
        return r;
    }

    BoxResponse box(User u) {
        JsonObject c = obj("box");
        BoxResponse r = GSON.fromJson(c, BoxResponse.class);
        r.isAd = r.isDouble = r.isIngot = 1;
        r.optionId = "";
        long left = (u.boxReadyAt - now() + 999) / 1000;
        r.status = used(u, "box") >= c.get("daily").getAsInt() ? 2 : left > 0 ? 1 : 3;
        r.second = (int) Math.max(0, left);
        return r;
    }

    TaskResponse task(User u, JsonObject c) {
        TaskResponse t = GSON.fromJson(c, TaskResponse.class);
        int target = c.get("target").getAsInt(), done = progress(u, t.code);
        t.status = u.tasksDone.contains(t.id) ? 2 : done >= target ? 3 : 1;
        t.taskIcon = media(t.taskIcon);
        t.ext = media(t.ext);
        t.processList = new ArrayList<>();
        int prev = 0;
        if (c.has("steps")) for (JsonElement s : c.getAsJsonArray("steps")) {
            TaskResponse.ProcessDTO p = new TaskResponse.ProcessDTO();
            p.num = s.getAsInt();
            p.minNum = p.num - prev;
            p.currentNum = Math.max(0, Math.min(p.minNum, done - prev));
            prev = p.num;
            t.processList.add(p);
        }
        return t;
    }

    int progress(User u, String code) {
        switch (code) {
            case "profile": return u.gender > 0 && !u.birthday.isEmpty() ? 1 : 0;
            case "like": return u.likes.size();
            case "collect": return u.collects.size();
            default: return u.progress.getOrDefault(code, 0);
        }
    }

    TaskAcountResponse redBag(User u) {
        JsonObject c = obj("redBag");
        TaskAcountResponse r = GSON.fromJson(c, TaskAcountResponse.class);
        r.targetNum = c.get("target").getAsInt();
        r.currentNum = Math.min(u.beans, r.targetNum);
        r.redNum = u.beans / r.targetNum;
        r.status = r.redNum > 0 ? 3 : 1;
        r.isDouble = r.isIngot = 1;
        r.isAd = redBagAd ? 1 : 0;
        r.optionId = "";
        return r;
    }

    RainResponse rain(User u) {
        JsonObject c = obj("rain");
        RainResponse r = GSON.fromJson(c, RainResponse.class);
        r.isAd = r.isDouble = r.isIngot = 1;
        r.receiveIngot = r.ingot;
        r.currentMinNum = c.get("daily").getAsInt() - used(u, "rain");
        return r;
    }

    VideoRoundResponse round(User u) {
        JsonObject c = obj("round");
        VideoRoundResponse r = GSON.fromJson(c, VideoRoundResponse.class);
        r.isAd = r.isDouble = r.isIngot = 1;
        r.isHide = 0;
        r.optionId = used(u, "round") + 1;
        r.status = used(u, "round") >= c.get("daily").getAsInt() ? 2 : 1;
        return r;
    }

    /** completeTask: the box, the new-user gift, the coin rain, the red-packet exchange, or a task. */
    TaskRewardResponse complete(User u) {
        String code = p("code");
        JsonObject c;
        switch (code) {
            case "box":
                c = obj("box");
                if (box(u).status != 3) throw new Fail("400", "宝箱还未开启");
                use(u, "box", Integer.MAX_VALUE);
                u.boxReadyAt = now() + c.get("second").getAsLong() * 1000;
                return grant(u, c, "开宝箱");
            case "newGift":
                c = obj("gift");
                if (u.giftTaken) throw new Fail("400", "新人礼包已领取");
                u.giftTaken = true;
                u.cents += cents(c.get("amount").getAsString());
                return reward(0, ingots(u, c.get("ingot").getAsInt(), "新人礼包"), c.get("amount").getAsString(), 0);
            case "rain":
                c = obj("rain");
                if (use(u, "rain", c.get("daily").getAsInt())) throw new Fail("400", "今日红包雨已结束");
                return grant(u, c, "红包雨");
            case "redBag": {
                c = obj("redBag");
                int target = c.get("target").getAsInt();
                if (u.beans < target) throw new Fail("400", "红包碎片不足");
                beans(u, -target, "兑换现金红包");
                long cents = cents(c.get("amount").getAsString()) * mult(c);
                u.cents += cents;
                return reward(0, pi("isIngot") == 1 ? ingots(u, c.get("ingot").getAsInt(), "兑换现金红包") : 0, yuan(cents), 0);
            }
        }
        for (JsonElement e : obj(null).getAsJsonArray("tasks")) {
            c = e.getAsJsonObject();
            if (!c.get("id").getAsString().equals(p("id"))) continue;
            TaskResponse t = task(u, c);
            if (t.status == 2) throw new Fail("400", "任务已完成");
            if (t.status != 3) {
                if (!t.code.equals("star")) throw new Fail("400", "任务未完成");
                u.progress.put("star", 1);
                msg = "任务已完成，请领取奖励";
                return reward(0, 0, "", 0);
            }
            u.tasksDone.add(t.id);
            return grant(u, c, t.title);
        }
        throw new Fail("404", "任务不存在");
    }

    TaskRewardResponse grant(User u, JsonObject c, String title) {
        int bean = beans(u, c.get("bean").getAsInt() * mult(c), title);
        return reward(bean, pi("isIngot") == 1 ? ingots(u, c.get("ingot").getAsInt(), title) : 0, "", 0);
    }

    int mult(JsonObject c) {
        return pi("isDouble") == 1 && c.has("adMutileNum") ? c.get("adMutileNum").getAsInt() : 1;
    }

    TurntableResultResponse draw(User u) {
        if (u.tickets <= 0) throw new Fail("400", "转盘券不足");
        u.tickets--;
        JsonArray options = obj("turntable").getAsJsonArray("options");
        JsonObject o = options.get(random.nextInt(options.size())).getAsJsonObject();
        TurntableResultResponse r = GSON.fromJson(o, TurntableResultResponse.class);
        String value = o.get("value").getAsString();
        r.id = ++seq;
        if (r.type == 2) r.money = value;
        else r.bean = Integer.parseInt(value);
        r.giftIcon = media(o.get("icon").getAsString());
        r.code = "turntable";
        r.ingotCode = "turntableIngot";
        u.prizes.put(String.valueOf(r.id), r);
        TurntableInfoResponse w = new TurntableInfoResponse();
        w.type = r.type;
        w.amount = value;
        w.userInfo = new TurntableInfoResponse.UserInfoDTO();
        w.userInfo.nickname = u.nickname;
        winners.add(0, w);
        return r;
    }

    // ------------------------------------------------------------------ rank

    /** The ingot board of a day: users by the ingots they got that day. */
    List<User> board(String day) {
        return users.values().stream().filter(u -> u.ingotsByDay.getOrDefault(day, 0) > 0)
                .sorted((a, b) -> b.ingotsByDay.get(day) - a.ingotsByDay.get(day))
                .limit(obj("rank").get("size").getAsInt()).collect(Collectors.toList());
    }

    int rankReward(int rank) {
        JsonObject c = obj("rank");
        return (c.get("size").getAsInt() + 1 - rank) * c.get("reward").getAsInt();
    }

    /** The user's rank rewards: one for each past day on which the user was on the board. */
    List<RankListResponse> rewards(User u) {
        List<RankListResponse> list = new ArrayList<>();
        u.ingotsByDay.keySet().stream().filter(d -> d.compareTo(day(0)) < 0).sorted(Comparator.reverseOrder()).forEach(d -> {
            int rank = board(d).indexOf(u) + 1;
            if (rank == 0) return;
            RankListResponse r = new RankListResponse();
            r.id = "R" + d + "-" + u.id;
            r.rank = String.valueOf(rank);
            r.rankDay = d.replace("-", ""); // the app reads the day as yyyyMMdd
            r.reciveIngot = rankReward(rank);
            r.status = u.ranksClaimed.contains(r.id) ? 2 : 3;
            list.add(r);
        });
        return list;
    }

    RankResponse rank(User u) {
        JsonObject c = obj("rank");
        RankResponse r = GSON.fromJson(c, RankResponse.class);
        r.code = "rank";
        r.rankList = new ArrayList<>();
        List<User> board = board(day(0));
        for (User x : board) {
            RankResponse.RankListDTO d = new RankResponse.RankListDTO();
            d.rank = String.valueOf(r.rankList.size() + 1);
            d.id = x.id;
            d.nickname = x.nickname;
            d.avatar = x.avatar;
            d.num = x.ingotsByDay.get(day(0));
            d.receiveNum = rankReward(r.rankList.size() + 1);
            r.rankList.add(d);
        }
        if (u != null) {
            List<RankListResponse> open = rewards(u).stream().filter(x -> x.status == 3).collect(Collectors.toList());
            r.num = open.size();
            if (!open.isEmpty()) {
                RankListResponse o = open.get(0);
                r.currentRank = new RankResponse.CurrentRankDTO();
                r.currentRank.id = o.id;
                r.currentRank.rank = o.rank;
                r.currentRank.rankDay = o.rankDay;
                r.currentRank.reciveIngot = o.reciveIngot;
                r.currentRank.nickname = u.nickname;
                r.currentRank.avatar = u.avatar;
                r.currentRank.num = u.ingotsByDay.get(o.rankDay.replaceAll("(\\d{4})(\\d\\d)(\\d\\d)", "$1-$2-$3"));
            }
        }
        return r;
    }

    // ------------------------------------------------------------------ money

    PiggyBankResponse piggy(User u) {
        JsonObject c = obj("piggy");
        PiggyBankResponse r = new PiggyBankResponse();
        r.code = c.get("code").getAsString();
        r.desc = c.get("desc").getAsString();
        r.ingot = c.get("videoIngot").getAsInt();
        PiggyBankResponse.PiggyBankExtDTO ext = r.piggyBankExt = new PiggyBankResponse.PiggyBankExtDTO();
        ext.code = r.code;
        ext.rate = c.get("rate").getAsString();
        ext.isToday = 1;
        ext.num = c.get("dailyVideos").getAsInt();
        ext.adNum = ext.num - used(u, "video");
        ext.cooldown = 0;
        ext.currentIngot = u == null ? 0 : u.ingots;
        r.piggyBankList = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("tiers")) {
            PiggyBankResponse.PiggyBankListDTO t = GSON.fromJson(e, PiggyBankResponse.PiggyBankListDTO.class);
            t.txNumber = Math.max(0, e.getAsJsonObject().get("times").getAsInt() - used(u, "ingot" + t.optionId));
            t.isAd = 0;
            t.isIngot = t.isToday = 1;
            t.status = ext.currentIngot >= t.targetIngot ? 1 : 0;
            if (ext.targetIngot == null) ext.targetIngot = t.targetIngot;
            r.piggyBankList.add(t);
        }
        return r;
    }

    JsonObject option(String group, String list) {
        for (JsonElement e : obj(group).getAsJsonArray(list))
            if (e.getAsJsonObject().get("optionId").getAsString().equals(p("optionId"))) return e.getAsJsonObject();
        throw new Fail("404", "提现档位不存在");
    }

    /** A withdrawal of cash (bizType 1) or ingots (bizType 2) becomes an order under review. */
    String withdraw(User u, int bizType, JsonObject o) {
        String key = (bizType == 1 ? "cash" : "ingot") + o.get("optionId").getAsString();
        int times = o.get("times").getAsInt();
        long cents = cents(o.get("amount").getAsString());
        int ingots = bizType == 2 ? o.get("targetIngot").getAsInt() : 0;
        if (times > 0 && used(u, key) >= times) throw new Fail("400", "今日提现次数已用完");
        if (bizType == 1 ? u.cents < cents : u.ingots < ingots) throw new Fail("400", bizType == 1 ? "余额不足" : "元宝不足");
        boolean ali = pi("type") == 2;
        String account = ali ? u.aliOpenId : u.wxOpenId;
        if (account.isEmpty()) throw new Fail("400", ali ? "请先绑定支付宝" : "请先绑定微信");
        use(u, key, Integer.MAX_VALUE);
        if (bizType == 1) u.cents -= cents;
        else ingots(u, -ingots, "元宝提现");
        Order order = new Order();
        order.orderNo = "W" + now("yyyyMMddHHmmss") + (++seq);
        order.bizType = bizType;
        order.type = ali ? 2 : 1;
        order.account = account;
        order.cents = cents;
        order.ingots = ingots;
        order.title = ali ? "支付宝提现" : "微信提现";
        order.createTime = now("yyyy-MM-dd HH:mm:ss");
        u.orders.add(order);
        msg = order.orderNo;
        return "";
    }

    // ------------------------------------------------------------------ users

    User newUser() {
        User u = new User(String.valueOf(++seq));
        u.tickets = obj("turntable").get("tickets").getAsInt();
        users.put(u.id, u);
        return u;
    }

    User byPhone(String phone) {
        User u = users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElseGet(this::newUser);
        u.phone = phone;
        return u;
    }

    User byWeixin(String openId) {
        User u = users.values().stream().filter(x -> openId.equals(x.wxOpenId)).findFirst().orElseGet(this::newUser);
        u.wxOpenId = openId;
        return u;
    }

    String token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    LoginResponse loginResponse(User u) {
        LoginResponse r = new LoginResponse();
        r.token = r.accessToken = token(u);
        r.userId = u.id;
        r.userType = 1;
        r.userInfo = new LoginResponse.UserInfoDTO();
        r.userInfo.id = u.id;
        r.userInfo.nickname = u.nickname;
        r.userInfo.weixinOpenid = u.wxOpenId;
        msg = "登录成功";
        return r;
    }

    MineResponse mine(User u) {
        MineResponse r = new MineResponse();
        r.id = u.id;
        r.nickname = u.nickname;
        r.avatar = u.avatar;
        r.gender = u.gender;
        r.mobile = u.phone;
        r.birthday = u.birthday;
        r.weixinOpenid = u.wxOpenId;
        r.aliOpenid = u.aliOpenId;
        r.todayIngot = u.ingotsByDay.getOrDefault(day(0), 0);
        r.userTotal = new MineResponse.UserTotalDTO();
        r.userTotal.ingot = u.ingots;
        r.userTotal.ingotAmount = yuan(u.ingots * 100L / obj("piggy").get("rate").getAsLong());
        r.userTotal.balance = u.cents / 100.0;
        return r;
    }

    String sendCode() {
        if (!phone().matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确");
        // The six-digit code is only kept in codes, where smsCode(phone) and verify() read it. No
        // text message is sent to the phone.
        codes.put(phone(), String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        msg = "验证码已发送";
        return "";
    }

    void verify() {
        if (!p("code").equals(codes.get(phone()))) throw new Fail("400", "验证码错误");
        codes.remove(phone());
    }

    String phone() {
        return p("phone").replace(" ", "");
    }

    String wxOpenId() {
        if (p("code").isEmpty()) throw new Fail("400", "微信授权失败");
        return "wx_" + p("code");
    }

    User need() {
        if (user == null) throw new Fail("401", "请先登录");
        return user;
    }

    /** The caller, or for a logged-out one a user who has done nothing yet (the welfare tab's lists are public). */
    User anyone() {
        return user != null ? user : new User("");
    }

    /** Counts one more use of a daily limit; true when the limit was already reached. */
    boolean use(User u, String key, int limit) {
        if (used(u, key) >= limit) return true;
        u.usedToday.merge(key, 1, Integer::sum);
        return false;
    }

    int used(User u, String key) {
        return u == null ? 0 : u.usedToday.getOrDefault(key, 0);
    }

    void today(User u) {
        if (!u.day.equals(day(0))) u.usedToday.clear();
        u.day = day(0);
    }

    int beans(User u, int n, String title) {
        u.beans += n;
        BeanRecoredResponse r = new BeanRecoredResponse();
        r.title = title;
        r.bean = (n > 0 ? "+" : "") + n;
        r.createTime = now("yyyy-MM-dd HH:mm:ss");
        if (n != 0) u.beanRecords.add(r);
        return n;
    }

    int ingots(User u, int n, String title) {
        u.ingots += n;
        if (n > 0) u.ingotsByDay.merge(day(0), n, Integer::sum);
        IngotRecoredResponse r = new IngotRecoredResponse();
        r.title = title;
        r.amount = (n > 0 ? "+" : "") + n;
        r.createTime = now("yyyy-MM-dd HH:mm:ss");
        if (n != 0) u.ingotRecords.add(r);
        return n;
    }

    static TaskRewardResponse reward(int bean, int ingot, String amount, int tickets) {
        TaskRewardResponse r = new TaskRewardResponse();
        r.bean = bean;
        r.ingot = ingot;
        r.amount = amount;
        r.turntableNum = tickets;
        r.isIngotWithdraw = 1;
        return r;
    }

    // ------------------------------------------------------------------ videos

    JsonObject seedVideo(String id) {
        JsonObject v = findVideo(id);
        if (v == null) throw new Fail("404", "视频不存在");
        return v;
    }

    /** The seed's video with this id, or null. */
    JsonObject findVideo(String id) {
        for (JsonElement e : obj(null).getAsJsonArray("videos"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    VideoResponse video(JsonObject seedVideo) {
        VideoResponse v = GSON.fromJson(seedVideo, VideoResponse.class);
        v.oss = v.user.oss = root + "media/";
        v.status = 3;
        v.videoInfo = new VideoResponse.VideoInfoDTO();
        v.videoInfo.view = views.getOrDefault(v.id, 0);
        v.videoInfo.approve = (int) users.values().stream().filter(x -> x.likes.contains(v.id)).count();
        v.videoInfo.isApprove = user != null && user.likes.contains(v.id);
        v.videoInfo.collect = user != null && user.collects.contains(v.id);
        return v;
    }

    List<VideoResponse> videos(Collection<String> ids) {
        return ids.stream().map(id -> video(seedVideo(id))).collect(Collectors.toList());
    }

    /** Videos of a feed type (1 long, else short), paged, without one id. */
    List<VideoAdvReponse> feed(int type, int page, int size, String without) {
        List<VideoAdvReponse> list = new ArrayList<>();
        for (JsonElement e : obj(null).getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if ((v.get("type").getAsInt() == 1) != (type == 1) || v.get("id").getAsString().equals(without)) continue;
            VideoAdvReponse row = new VideoAdvReponse();
            row.video = video(v);
            list.add(row);
        }
        return page(list, page, size);
    }

    Object toggle(Set<String> set, String on, String off) {
        String id = seedVideo(p("id")).get("id").getAsString();
        msg = set.remove(id) ? off : on;
        if (msg.equals(on)) set.add(id);
        return "";
    }

    // ------------------------------------------------------------------ helpers

    JsonObject obj(String key) {
        return key == null ? seed : seed.getAsJsonObject(key);
    }

    String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    int pi(String key) {
        try {
            return Integer.parseInt(p(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    JsonElement media(JsonElement e) {
        return JsonParser.parseString(e.toString().replace("\"media/", "\"" + root + "media/"));
    }

    String media(String path) {
        return path != null && path.startsWith("media/") ? root + path : path;
    }

    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10, from = Math.max(0, (pageNum - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    <T> PageResponse<T> pageOf(List<T> list) {
        PageResponse<T> r = new PageResponse<>();
        r.rows = page(list, pi("page"), 10);
        return r;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    long now() {
        return System.currentTimeMillis() + offsetMs;
    }

    String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(now()));
    }

    String day(int plus) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(now() + plus * 86400000L));
    }

    static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static int seconds(String duration) {
        int s = 0;
        for (String part : duration.split(":")) s = s * 60 + Integer.parseInt(part.trim());
        return s;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
