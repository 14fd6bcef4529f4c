/*
 * 应用 HTTP 后端的替身（stand-in for the app's HTTP backend）。
 * JDK HttpServer + Gson，只绑定 127.0.0.1。数据来自同目录的 seed.json（类路径资源
 * /com/welrarex/backend/seed.json，@F/ 换成本服务的 /files/），请求在内存里修改它。
 * 按路径分派（忽略主机名和 /api/ 之前的上下文路径）；GET 查询串、POST 表单和 multipart 都是参数。
 * 启动：Backend.start(port)（0 = 空闲端口），或 java com.welrarex.backend.Backend [port]。
 * GET /backend/reset 把数据恢复为种子；GET /backend/data/<表名> 读出一张表（测试核对存下的数据）；
 * /files/* 提供图片、PDF 和上传的文件。
 */
package com.welrarex.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.*;

public class Backend implements HttpHandler {
	private static final Gson G = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	private final HttpServer server;
	private final Map<String, byte[]> files = new HashMap<>();
	private JsonObject db;
	private Map<String, String> p;
	private int sid;

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		reset();
		server.start();
	}

	public static Backend start(int port) {
		try { return new Backend(port); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	private int port() { return server.getAddress().getPort(); }

	public String baseUrl() { return "http://127.0.0.1:" + port(); }

	/** 数据恢复为种子 */
	public synchronized void reset() {
		try (InputStream in = Backend.class.getResourceAsStream("/com/welrarex/backend/seed.json")) {
			db = JsonParser.parseString(new String(read(in), StandardCharsets.UTF_8).replace("@F/", baseUrl() + "/files/")).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		files.clear();
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
	}

	// ---- HTTP

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), ct = ex.getRequestHeaders().getFirst("Content-Type"), type = "application/json;charset=utf-8";
		Map<String, String> m = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), m);
		byte[] body = read(ex.getRequestBody());
		int code = 200, a = path.indexOf("/api/");
		Object r;
		synchronized (this) {
			try {
				if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, m);
				else form(new String(body, StandardCharsets.UTF_8), m);
				p = m;
				sid = I("studentId");
				if (path.startsWith("/files/")) {
					String n = path.substring(7);
					r = files.containsKey(n) ? files.get(n) : n.endsWith(".pdf") ? pdf() : n.matches(".*\\.(png|jpg)") ? PNG : ("file " + n).getBytes(StandardCharsets.UTF_8);
					type = n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
				} else if (path.equals("/backend/reset")) {
					reset();
					r = res("0", "reset");
				} else if (path.startsWith("/backend/data/")) {
					r = db.get(path.substring(14));
				} else {
					r = a < 0 ? null : route(path.substring(a + 5));
				}
				if (r == null) {
					code = 404;
					r = res("404", "无此接口: " + path);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				code = 500;
				r = res("500", e.toString());
			}
		}
		byte[] out = r instanceof byte[] ? (byte[]) r : G.toJson((JsonElement) r).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
		return o.toByteArray();
	}

	private static void form(String s, Map<String, String> m) {
		if (s != null) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
		}
	}

	private static String dec(String s) {
		try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
	}

	/** multipart：文本字段进参数；文件存入 files，参数 @file 是它的名字 */
	private void multipart(byte[] body, String ct, Map<String, String> m) {
		String s = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : s.split(Pattern.quote("--" + ct.replaceAll(".*boundary=\"?([^\";]*).*", "$1")))) {
			int h = part.indexOf("\r\n\r\n");
			Matcher n = Pattern.compile(" name=\"([^\"]*)\"").matcher(part), f = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part);
			if (h < 0 || !n.find()) continue;
			byte[] v = part.substring(h + 4).replaceFirst("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
			if (f.find()) {
				String name = "up" + nextId() + (f.group(1) == null ? "" : f.group(1));
				files.put(name, v);
				m.put("@file", name);
			} else m.put(n.group(1), new String(v, StandardCharsets.UTF_8));
		}
	}

	/** 三页的最小 PDF */
	private static byte[] pdf() {
		String[] o = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R 4 0 R 5 0 R]/Count 3>>", "", "", ""};
		StringBuilder s = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder();
		for (int i = 0; i < o.length; i++) {
			x.append(String.format("%010d 00000 n \n", s.length()));
			s.append(i + 1).append(" 0 obj\n").append(i < 2 ? o[i] : "<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>").append("\nendobj\n");
		}
		return (s + "xref\n0 6\n0000000000 65535 f \n" + x + "trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n" + s.length() + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1);
	}

	// ---- 小工具

	private JsonArray A(String k) { return db.getAsJsonArray(k); }

	private JsonObject find(String k, int id) {
		for (JsonObject o : all(k, x -> gi(x, "id") == id)) return o;
		return null;
	}

	private List<JsonObject> all(String k, Predicate<JsonObject> f) { return filter(A(k), f); }

	/** 本学员（参数 studentId）的记录 */
	private List<JsonObject> mine(String k) { return all(k, x -> gi(x, "student_id") == sid); }

	private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> f) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
		return l;
	}

	private static int gi(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static long gl(JsonObject o, String k) { return o.get(k).getAsLong(); }

	private static String gs(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static boolean in(JsonObject o, String k, int id) { return o.getAsJsonArray(k).contains(new JsonPrimitive(id)); }

	private static void inc(JsonObject o, String k, int d) { o.addProperty(k, Math.max(0, gi(o, k) + d)); }

	/** 首个非空参数 */
	private String S(String... ks) {
		for (String k : ks) if (p.get(k) != null && !p.get(k).trim().isEmpty()) return p.get(k).trim();
		return "";
	}

	/** 整数参数，缺或非数字时为 -1 */
	private int I(String k) {
		try { return Integer.parseInt(S(k)); } catch (NumberFormatException e) { return -1; }
	}

	private static JsonObject O(Object... kv) { return put(new JsonObject(), kv); }

	/** 给 o 加上键值对 kv，返回 o */
	private static JsonObject put(JsonObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], J(kv[i + 1]));
		return o;
	}

	private static JsonObject drop(JsonObject o, String... ks) {
		for (String k : ks) o.remove(k);
		return o;
	}

	private static JsonElement J(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (!(v instanceof Collection)) return new JsonPrimitive(v.toString());
		JsonArray a = new JsonArray();
		for (Object x : (Collection<?>) v) a.add(J(x));
		return a;
	}

	/** {"error_code":code,"msg":msg,...}；error_code 为字符串，"0" 即成功 */
	private static JsonObject res(String code, String msg, Object... kv) { return put(O("error_code", code, "msg", msg), kv); }

	private static JsonObject data(Object... kv) { return res("0", "", "data", O(kv)); }

	private static JsonObject pick(JsonObject src, String... ks) {
		JsonObject o = new JsonObject();
		for (String k : ks) if (src.has(k)) o.add(k, src.get(k).deepCopy());
		return o;
	}

	private static <T> List<JsonElement> map(List<T> l, Function<T, JsonElement> f) {
		List<JsonElement> r = new ArrayList<>();
		for (T x : l) r.add(f.apply(x));
		return r;
	}

	/** 按 pageNumber（从 1 起）和 pageSize（缺省 10）分页 */
	private JsonArray page(List<? extends JsonElement> l) {
		int n = Math.max(1, I("pageNumber")), s = I("pageSize") < 1 ? 10 : I("pageSize");
		JsonArray a = new JsonArray();
		for (long i = (long) (n - 1) * s; i < l.size() && i < (long) n * s; i++) a.add(l.get((int) i));
		return a;
	}

	private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

	private int nextId() {
		inc(db.getAsJsonObject("settings"), "nextId", 1);
		return gi(db.getAsJsonObject("settings"), "nextId");
	}

	private int pass() { return gi(db.getAsJsonObject("settings"), "passScore"); }

	private static <T> List<T> newestFirst(List<T> l) {
		Collections.reverse(l);
		return l;
	}

	private static boolean has(JsonObject o, String q, String... ks) {
		for (String k : ks) if (gs(o, k).contains(q)) return true;
		return false;
	}

	private static List<Integer> ids(String s) {
		List<Integer> l = new ArrayList<>();
		for (String x : s.split(",")) if (x.trim().matches("\\d+")) l.add(Integer.parseInt(x.trim()));
		return l;
	}

	// ---- 学员、课程

	private JsonObject me() { return find("students", sid); }

	private JsonObject byName(String u) {
		for (JsonObject s : all("students", x -> !u.isEmpty() && (gs(x, "username").equals(u) || gs(x, "mobile").equals(u)))) return s;
		return null;
	}

	/** 学员信息（不含密码），智贝 = 种子智贝 + 已完成课程的学分 */
	private JsonObject stu(JsonObject s) { return drop(put(s.deepCopy(), "credit", credit(s)), "password", "tags"); }

	private int credit(JsonObject s) {
		int c = gi(s, "credit");
		for (JsonObject cs : all("courseStudents", x -> gi(x, "student_id") == gi(s, "id"))) if (finished(cs)) c += gi(course(cs), "credit");
		return c;
	}

	private JsonObject course(JsonObject cs) { return find("courses", gi(cs, "course_id")); }

	private JsonObject enrol(int c) {
		for (JsonObject cs : all("courseStudents", x -> gi(x, "student_id") == sid && gi(x, "course_id") == c)) return cs;
		return null;
	}

	/** 学够时长，且（有考试时）课程考试及格，才算完成 */
	private boolean finished(JsonObject cs) {
		JsonObject c = course(cs), b = best(gi(cs, "student_id"), "course", gi(c, "id"));
		return gi(cs, "learned_times") >= gi(c, "minutes") * 60 && (gi(c, "is_exam") == 0 || b != null && gi(b, "score") >= pass());
	}

	private JsonObject cBase(JsonObject c) {
		return pick(c, "id", "name", "url", "small_img", "teacher_name", "minutes", "collection_num", "ckgood_num", "viewed_num", "category_id", "create_time", "intro");
	}

	private JsonObject cLesson(JsonObject c) {
		return put(c.getAsJsonArray("lessons").get(0).getAsJsonObject().deepCopy(), "course_id", c.get("id"), "assemble_type", c.get("assemble_type"), "viewed_num", c.get("viewed_num"));
	}

	/** FilterCourses 等：courseBase + courseLesson + courseLearningSetting */
	private JsonElement fc(JsonObject c) {
		return O("courseBase", cBase(c), "courseLesson", cLesson(c), "courseLearningSetting", pick(c, "type", "is_exam", "period", "credit"));
	}

	/** sxln.bean.CourseBean */
	private JsonElement cb(JsonObject c) { return pick(c, "id", "name", "small_img", "url", "minutes", "assemble_type"); }

	private JsonObject csView(JsonObject cs) {
		return put(cs.deepCopy(), "learned_hour", gi(cs, "learned_times") / 60, "is_finished", finished(cs) ? 1 : 0, "course_type", "" + gi(cs, "is_required")); // 课程详情按它定能否退选：指派的 1 必修、0 选修不能退，2 自选可退
	}

	private JsonObject mark(String k, int id) {
		for (JsonObject m : all("marks", x -> gi(x, "s") == sid && gs(x, "k").equals(k) && gi(x, "id") == id)) return m;
		return null;
	}

	/** 设或取消本学员的一个标记（cp/cc 课程赞/藏，al/ac 文章赞/藏，qc 题目收藏，ck 评论赞），返回是否有变化 */
	private boolean mark(String k, int id, boolean on) {
		JsonObject m = mark(k, id);
		if (on == (m != null) || me() == null) return false;
		if (on) A("marks").add(O("s", sid, "k", k, "id", id, "time", now()));
		else A("marks").remove(m);
		return true;
	}

	private String flag(String k, int id) { return mark(k, id) == null ? "0" : "1"; }

	private List<JsonObject> marks(String k) { return newestFirst(all("marks", x -> gi(x, "s") == sid && gs(x, "k").equals(k))); }

	private JsonObject status(int c) {
		return res("0", "", "selected", enrol(c) == null ? "0" : "1", "collection", flag("cc", c), "praise", flag("cp", c), "download", "0");
	}

	private static JsonObject art(JsonObject a) { return drop(a.deepCopy(), "content", "courses"); }

	private JsonElement comment(JsonObject c) {
		JsonObject s = find("students", gi(c, "student_id"));
		return put(c.deepCopy(), "name", gs(s, "name"), "little_img", gs(s, "little_img"), "is_ckgood", flag("ck", gi(c, "id")));
	}

	private JsonObject comments(String k, String key, int id) {
		List<JsonObject> l = newestFirst(all(k, x -> gi(x, key) == id));
		return O("commentList", page(map(l, this::comment)), "commentNum", l.size(), "commentTotalNum", l.size());
	}

	private JsonObject question(int id) {
		for (JsonElement pp : A("papers")) for (JsonObject q : filter(pp.getAsJsonObject().getAsJsonArray("questions"), x -> gi(x, "id") == id)) return q;
		return null;
	}

	// ---- 试卷（答卷 id 即 testpaperId）

	/** 为 src（course/class/myexam）的 ref 开一张答卷 */
	private JsonObject build(String src, JsonObject owner, String paper, boolean exam) {
		if (owner == null || find("papers", gi(owner, paper)) == null || me() == null) return res("1", "暂无试卷");
		JsonObject sh = O("id", nextId(), "student_id", sid, "paper_id", gi(owner, paper), "src", src, "ref", gi(owner, "id"), "exam", exam ? 1 : 0,
				"answers", new JsonObject(), "submitted", 0, "score", 0, "rightCount", 0, "usedTime", 0, "create_time", now());
		A("sheets").add(sh);
		return sheet(sh);
	}

	/** ClassExamInfoBase：题目带答案（练习界面当场对答案）和已答 */
	private JsonObject sheet(JsonObject sh) {
		JsonObject pp = find("papers", gi(sh, "paper_id"));
		JsonArray qs = new JsonArray();
		int total = 0;
		for (JsonElement e : pp.getAsJsonArray("questions")) {
			JsonObject q = e.getAsJsonObject().deepCopy();
			total += gi(q, "score");
			q.addProperty("myAnswer", gs(sh.getAsJsonObject("answers"), gs(q, "id")));
			qs.add(q);
		}
		return res("0", "", "testPaper", O("id", gi(sh, "id"), "paper_id", gi(pp, "id"), "name", gs(pp, "name"), "limited_time", gi(pp, "limited_time"),
				"total_score", total, "score", gi(sh, "score"), "usedTime", gi(sh, "usedTime"), "submitted", gi(sh, "submitted"), "questionAbout", O("questions", O("question", qs))));
	}

	private static String norm(String a) {
		char[] c = a.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	private List<JsonObject> done(int s, String src, int ref, boolean examOnly) {
		return all("sheets", x -> gi(x, "student_id") == s && gs(x, "src").equals(src) && gi(x, "ref") == ref && gi(x, "submitted") == 1 && (!examOnly || gi(x, "exam") == 1));
	}

	private JsonObject best(int s, String src, int ref) {
		JsonObject b = null;
		for (JsonObject x : done(s, src, ref, true)) if (b == null || gi(x, "score") > gi(b, "score")) b = x;
		return b;
	}

	/** ExamResult：最近一次交卷 */
	private JsonObject score(String src, int ref) {
		List<JsonObject> l = done(sid, src, ref, false);
		if (l.isEmpty()) return res("1", "暂无成绩");
		JsonObject sh = l.get(l.size() - 1);
		return res("0", "", "score", "" + gi(sh, "score"), "testpaperId", "" + gi(sh, "id"), "usedTime", "" + gi(sh, "usedTime"), "rightCount", gi(sh, "rightCount"));
	}

	/** 考试说明（ExamInstructionBean、ClassExamInstructionInfo、ClazzExam） */
	private JsonObject examInfo(String src, JsonObject owner, String paper) {
		JsonObject pp = owner == null ? null : find("papers", gi(owner, paper));
		if (pp == null) return res("1", "暂无考试");
		int total = 0, ref = gi(owner, "id");
		for (JsonElement q : pp.getAsJsonArray("questions")) total += gi(q.getAsJsonObject(), "score");
		JsonObject b = best(sid, src, ref);
		return res("0", "", "id", ref, "name", gs(owner, "name"), "intro", gs(owner, "intro"), "start_time", gs(owner, "start_time") + gs(owner, "start_date"),
				"end_time", gs(owner, "end_time") + gs(owner, "end_date"), "limited_time", gi(pp, "limited_time"), "question_num", pp.getAsJsonArray("questions").size(),
				"total_score", total, "pass_score", pass(), "is_finished", b == null ? "0" : "1", "score", b == null ? null : "" + gi(b, "score"),
				"times", done(sid, src, ref, true).size());
	}

	// ---- 其他

	private JsonObject clazz(int id) {
		JsonObject c = find("classes", id);
		return c != null && in(c, "students", sid) ? c : null;
	}

	private boolean visible(JsonObject m) { return (m.getAsJsonArray("to").size() == 0 || in(m, "to", sid)) && !in(m, "deleted", sid); }

	private JsonObject msg(JsonObject m) { return put(pick(m, "id", "title", "content", "create_time"), "is_read", in(m, "read", sid) ? 1 : 0); }

	/** 擂台排名：每人最好一次，分高者先，同分用时少者先 */
	private List<JsonObject> arenaRank(int id) {
		Map<Integer, JsonObject> best = new HashMap<>();
		for (JsonObject r : all("arenaResults", x -> gi(x, "leitai_id") == id))
			best.merge(gi(r, "student_id"), r, (a, b) -> gi(b, "totalScore") > gi(a, "totalScore") || gi(b, "totalScore") == gi(a, "totalScore") && gi(b, "usedTime") < gi(a, "usedTime") ? b : a);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : best.values()) l.add(put(x.deepCopy(), "name", gs(find("students", gi(x, "student_id")), "name")));
		l.sort(Comparator.comparingInt((JsonObject x) -> -gi(x, "totalScore")).thenComparingInt(x -> gi(x, "usedTime")));
		for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rankNum", i + 1);
		return l;
	}

	/** 按 is_required（1 必修、0 选修、2 自我提升）分组的 [总数, 已完成] */
	private int[] counts() {
		int[] n = new int[6];
		for (JsonObject cs : mine("courseStudents")) {
			int r = gi(cs, "is_required"), k = r == 1 ? 0 : r == 0 ? 2 : 4;
			n[k]++;
			if (finished(cs)) n[k + 1]++;
		}
		return n;
	}

	/** 猜你喜欢：未选的、猜你喜欢能打开的（assemble_type 4、1、2）课，与学员标签相合多的在前，其次浏览多的在前 */
	private List<JsonElement> like() {
		JsonObject s = me();
		List<JsonObject> l = all("courses", c -> enrol(gi(c, "id")) == null && Arrays.asList("4", "1", "2").contains(gs(c, "assemble_type")));
		l.sort(Comparator.comparingInt((JsonObject c) -> {
			int k = 0;
			for (JsonElement t : c.getAsJsonArray("tags")) if (s != null && in(s, "tags", t.getAsInt())) k--;
			return k;
		}).thenComparingInt(c -> -gi(c, "viewed_num")));
		return map(l, this::fc);
	}

	// ---- 路由

	private Object route(String k) {
		JsonObject s = me(), o;
		List<JsonElement> l = new ArrayList<>();
		int t = I("type");
		switch (k) {
			case "user/userLogin":
				o = byName(S("username"));
				if (o == null) return res("1", "用户名不存在");
				if (!gs(o, "password").equals(S("password"))) return res("2", "密码错误");
				inc(o, "login_times", 1);
				return res("0", "登录成功", "sysUser", O("id", gi(o, "user_id"), "username", gs(o, "username")), "student", stu(o));
			case "user/appRegister": {
				if (S("username").isEmpty() || S("password").isEmpty()) return res("2", "用户名和密码不能为空");
				if (byName(S("username")) != null) return res("1", "该手机号已注册");
				int id = nextId();
				A("students").add(O("id", id, "user_id", id, "username", S("username"), "password", S("password"), "name", S("name"), "sex", S("sex"), "post", "",
						"mobile", S("username"), "little_img", "", "organization", "", "org_id", 0, "create_type", "1", "student_type", S("studentType"), "credit", 0, "tags", l));
				return res("0", "注册成功");
			}
			case "user/resetPassword": {
				// 修改密码带 studentId（可带原密码），找回密码带用户名或手机号；回复按 HotSearchBean 解析
				o = s != null ? s : byName(S("username", "mobile", "phone"));
				String old = S("oldPassword", "oldPwd"), np = S("newPassword", "password", "pwd");
				if (o == null) return res("1", "用户不存在", "hotlist", l);
				if (!old.isEmpty() && !old.equals(gs(o, "password"))) return res("2", "原密码错误", "hotlist", l);
				if (np.isEmpty()) return res("3", "新密码不能为空", "hotlist", l);
				o.addProperty("password", np);
				return res("0", "修改成功", "hotlist", l);
			}
			case "user/uploadImage":
				if (s == null || p.get("@file") == null) return res("1", "上传失败");
				s.addProperty("little_img", baseUrl() + "/files/" + p.get("@file"));
				return res("0", "上传成功", "little_img", gs(s, "little_img"));
			case "course/searchCourse": {
				String q = S("queryString");
				List<JsonObject> h = all("hotSearches", x -> gs(x, "word").equals(q));
				if (!h.isEmpty()) inc(h.get(0), "count", 1);
				else if (!q.isEmpty()) A("hotSearches").add(O("word", q, "count", 1));
				return page(map(all("courses", c -> has(c, q, "name", "teacher_name", "intro")), this::fc));
			}
			case "course/toSearchCourse": {
				List<JsonObject> h = all("hotSearches", x -> true);
				h.sort(Comparator.comparingInt(x -> -gi(x, "count")));
				return O("hotlist", map(h, x -> x.get("word")));
			}
			case "course/filterCourse":
			case "course/courseListByCategoryId": {
				int cat = I("categoryId");
				String as = S("assembleType"), best = S("best");
				List<JsonObject> c = all("courses", x -> (cat <= 0 || gi(x, "category_id") == cat) && (as.isEmpty() || gs(x, "assemble_type").equals(as)) && (!best.equals("1") || gi(x, "best") == 1));
				// 最新（best 为 0）新课在前
				if (best.equals("0")) c.sort(Comparator.comparing((JsonObject x) -> gs(x, "create_time")).reversed());
				return res("0", "", "totalCount", c.size(), "courseList", page(map(c, this::fc)));
			}
			case "course/courseCategoryList":
				return res("0", "", "categoryList", A("categories"));
			case "course/courseType":
				return res("0", "", "cycleList", db.getAsJsonObject("settings").get("cycleList"));
			case "course/getBanners":
				return res("0", "", "bannerImages", all("banners", b -> gi(b, "type") == Math.max(1, t)));
			case "course/getCourseInfo": {
				JsonObject c = find("courses", I("id")), cs = enrol(I("id"));
				if (c == null) return res("1", "课程不存在");
				inc(c, "viewed_num", 1);
				o = status(gi(c, "id"));
				JsonObject f = (JsonObject) fc(c);
				for (String x : f.keySet()) o.add(x, f.get(x));
				o.add("courseStudent", cs == null ? null : csView(cs));
				o.add("aboutCourses", J(map(all("courses", x -> gi(x, "category_id") == gi(c, "category_id") && x != c), this::cb)));
				return o;
			}
			case "course/courseComment":
				return comments("courseComments", "course_id", I("id"));
			case "course/articleComment":
				return comments("articleComments", "article_id", I("articleId"));
			case "course/exam/examInfo":
				return examInfo("course", find("courses", I("courseId")), "exam_paper");
			case "course/exam/buildTest":
			case "course/exam/buildExam":
				return build("course", find("courses", I("courseId")), k.endsWith("Exam") ? "exam_paper" : "test_paper", k.endsWith("Exam"));
			case "course/exam/examScore":
				return score("course", I("courseId"));
			case "myExam/myExam":
				for (JsonObject e : all("myExams", x -> in(x, "students", sid))) l.add(examInfo("myexam", e, "paper_id"));
				return res("0", "", "myExam", l);
			case "myExam/beginMyExamTest":
			case "myExam/beginMyExam":
				o = find("myExams", I("myexamId"));
				return build("myexam", o != null && in(o, "students", sid) ? o : null, k.endsWith("Test") ? "test_paper" : "paper_id", !k.endsWith("Test"));
			case "myExam/myExamScore":
				return score("myexam", I("myexamId"));
			case "paperResult/testPaper":
				o = find("sheets", I("testpaperId"));
				return o == null ? res("1", "答卷不存在") : sheet(o);
			case "submitAnswer/submitSingleAnswer":
			case "submitAnswer/savePaper":
			case "submitAnswer/submitPaper": {
				JsonObject sh = find("sheets", I("testpaperId"));
				if (sh == null || gi(sh, "student_id") != sid) return res("1", "答卷不存在");
				if (gi(sh, "submitted") == 1) return res("2", "试卷已提交");
				if (k.endsWith("Answer")) {
					if (question(I("questionId")) == null) return res("3", "题目不存在");
					sh.getAsJsonObject("answers").addProperty(S("questionId"), S("myAnswer"));
					return res("0", "答案已保存");
				}
				sh.addProperty("usedTime", Math.max(0, I("usedTime")));
				if (k.endsWith("savePaper")) return res("0", "试卷已暂存");
				int sc = 0, right = 0;
				JsonArray qs = find("papers", gi(sh, "paper_id")).getAsJsonArray("questions");
				for (JsonObject q : filter(qs, x -> norm(gs(x, "answer")).equals(norm(gs(sh.getAsJsonObject("answers"), gs(x, "id")))))) {
					right++;
					sc += gi(q, "score");
				}
				put(sh, "submitted", 1, "score", sc, "rightCount", right);
				return res("0", "交卷成功", "score", "" + sc, "rightCount", right, "totalCount", qs.size(), "usedTime", "" + gi(sh, "usedTime"), "testpaperId", "" + gi(sh, "id"));
			}
			case "clazz/myClazz":
				for (JsonObject c : all("classes", x -> in(x, "students", sid)))
					l.add(put(pick(c, "id", "name", "start_date", "end_date", "teacher", "intro"), "student_num", c.getAsJsonArray("students").size()));
				return J(l);
			case "clazz/myClazzCourse":
				o = clazz(I("classId"));
				if (o != null) for (JsonElement e : o.getAsJsonArray("courses")) l.add(fc(find("courses", e.getAsInt())));
				return l.isEmpty() ? res("1", "暂无课程") : J(l);
			case "clazz/myClazzBook":
				o = clazz(I("classId"));
				return page(o == null ? l : map(filter(o.getAsJsonArray("books"), x -> true), x -> x));
			case "clazz/myClazzComment": {
				o = clazz(I("classId"));
				List<JsonObject> c = o == null ? new ArrayList<>() : newestFirst(filter(o.getAsJsonArray("comments"), x -> true));
				return res(o == null ? "1" : "0", o == null ? "不在该班级" : "", "commentList", page(map(c, this::comment)), "commentTotalNum", c.size());
			}
			case "clazz/myClazzAddComment":
				o = clazz(I("classId"));
				if (o == null || S("content").isEmpty()) return res("1", o == null ? "不在该班级" : "评论内容不能为空");
				o.getAsJsonArray("comments").add(O("id", nextId(), "student_id", sid, "content", S("content"), "create_time", now()));
				return res("0", "评论成功");
			case "clazz/myClazzExam":
				return examInfo("class", clazz(I("classId")), "exam_paper");
			case "clazz/toClazzTest":
			case "clazz/toClazzExam":
				return build("class", clazz(I("classId")), k.endsWith("Exam") ? "exam_paper" : "test_paper", k.endsWith("Exam"));
			case "clazz/clazzScore":
				return score("class", I("classId"));
			case "courseStudent/myCourse": {
				int fin = I("is_finished"), req = I("is_required");
				for (JsonObject cs : newestFirst(all("courseStudents", x -> gi(x, "student_id") == sid && (req < 0 || gi(x, "is_required") == req) && (fin < 0 || finished(x) == (fin == 1)))))
					l.add(put((JsonObject) fc(course(cs)), "courseStudent", csView(cs), "createTime", cs.get("create_time")));
				return page(l);
			}
			case "courseStudent/getCourseCount": {
				int[] n = counts();
				return O("unFinishedBi", "" + (n[0] - n[1]), "finishedBi", "" + n[1], "unFinishedXuan", "" + (n[2] - n[3]), "finishedXuan", "" + n[3],
						"unfinishedZi", "" + (n[4] - n[5]), "finishedZi", "" + n[5]);
			}
			case "courseStudent/delMyCourse": {
				boolean refused = false;
				for (int id : ids(S("courseStudent_ids"))) {
					JsonObject cs = find("courseStudents", id);
					if (cs == null || gi(cs, "student_id") != sid) continue;
					// 指派的课（1 必修、0 选修）不能退，自选的（2）可退
					if (gi(cs, "is_required") != 2) refused = true;
					else A("courseStudents").remove(cs);
				}
				return refused ? res("1", "指派的课程不能退选") : res("0", "退选成功");
			}
			case "courseStudent/selectedCourse":
				o = find("courses", I("courseId"));
				if (s == null || o == null) return res("1", "选课失败");
				if (enrol(gi(o, "id")) != null) return res("2", "已选过该课程");
				// 学员自己选的课记为自我提升（2）
				A("courseStudents").add(O("id", nextId(), "student_id", sid, "course_id", gi(o, "id"), "is_required", 2, "learned_times", 0, "last", 0, "create_time", now()));
				return res("0", "选课成功");
			case "courseStudent/watchCourse": {
				// learnedTimes 为本次观看累计的秒数，比上次小说明是新的一次观看
				JsonObject cs = enrol(I("courseId"));
				if (cs == null) return O();
				int n = Math.max(0, I("learnedTimes"));
				inc(cs, "learned_times", n >= gi(cs, "last") ? n - gi(cs, "last") : n);
				cs.addProperty("last", n);
				return O("error_code", "0", "learnedTimes", gi(cs, "learned_times"));
			}
			case "courseStudent/InitializeWatchCourse":
				o = enrol(I("courseId"));
				if (o == null) return res("1", "未选该课程");
				o.addProperty("last", 0);
				return res("0", "", "learnedTimes", gi(o, "learned_times"));
			case "courseStudent/operateCourse":
				o = find("courses", I("courseId"));
				if (s == null || o == null) return res("1", "操作失败");
				if (t == 4) {
					A("marks").add(O("s", sid, "k", "cs", "id", gi(o, "id"), "time", now()));
					return res("0", "分享成功");
				}
				if (!mark(t == 2 ? "cp" : "cc", gi(o, "id"), true)) return res("2", t == 2 ? "已经点过赞了" : "已经收藏过了");
				inc(o, t == 2 ? "ckgood_num" : "collection_num", 1);
				return res("0", t == 2 ? "点赞成功" : "收藏成功");
			case "courseStudent/getStatus":
				return status(I("courseId"));
			case "courseStudent/cancelStatus":
				// 客户端以正文里有无字符 0 判断成败，失败的正文不含 0
				o = find("courses", I("courseId"));
				if (o == null || !mark(t == 2 ? "cp" : "cc", gi(o, "id"), false)) return res("1", "取消失败");
				inc(o, t == 2 ? "ckgood_num" : "collection_num", -1);
				return res("0", "取消成功");
			case "courseStudent/collectionCourse":
				if (t == 2) return data("articleList", page(map(marks("ac"), m -> art(find("articles", gi(m, "id"))))));
				if (t == 3) {
					for (JsonObject m : marks("qc")) l.add(put(question(gi(m, "id")).deepCopy(), "testpaperId", m.get("testpaperId"), "create_time", m.get("time")));
					return data("questionList", page(l));
				}
				l = map(marks("cc"), m -> fc(find("courses", gi(m, "id"))));
				return t == 1 ? data("courseList", page(l)) : page(l);
			case "courseStudent/delCollectionCourse":
			case "courseStudent/delCollection": {
				int n = 0, ty = k.endsWith("Course") ? 1 : t;
				for (int id : ids(S("ids", "courseIds", "courseId")))
					if (mark(ty == 2 ? "ac" : ty == 3 ? "qc" : "cc", id, false)) {
						n++;
						if (ty != 3) inc(find(ty == 2 ? "articles" : "courses", id), "collection_num", -1);
					}
				return n == 0 ? res("1", "没有可删除的收藏") : res("0", "删除成功");
			}
			case "question/savaQuestionFavorite":
			case "question/savaCourseTestQuestionFavorite":
				if (question(I("questionId")) == null) return res("1", "题目不存在");
				if (!mark("qc", I("questionId"), true)) return res("2", "已经收藏过了");
				for (String f : new String[]{"testpaperId", "courseId", "type"}) mark("qc", I("questionId")).addProperty(f, S(f));
				return res("0", "收藏成功");
			case "question/cancleQuestionFavarite":
				return mark("qc", I("questionId"), false) ? res("0", "取消收藏成功") : res("1", "尚未收藏");
			case "courseStudent/ckgComment":
			case "courseStudent/ckgArticleComment":
				o = find("courseComments", I("commentId"));
				if (o == null) o = find("articleComments", I("commentId"));
				if (o == null || !mark("ck", gi(o, "id"), true)) return res("1", o == null ? "评论不存在" : "已经评价过了");
				inc(o, t == 2 ? "cai_num" : "ckgood_num", 1);
				return res("0", "评价成功");
			case "courseStudent/courseComment":
			case "courseStudent/addArticleComment": {
				boolean art = k.endsWith("ArticleComment");
				String col = art ? "articleComments" : "courseComments", key = art ? "article_id" : "course_id";
				JsonObject x = find(art ? "articles" : "courses", I(art ? "articleId" : "courseId"));
				if (s == null || x == null || S("content").isEmpty()) return res("1", "评论失败");
				// 文章评论每人一条，再评即修改
				List<JsonObject> old = all(col, c -> art && gi(c, key) == gi(x, "id") && gi(c, "student_id") == sid);
				if (old.isEmpty()) A(col).add(O("id", nextId(), key, gi(x, "id"), "student_id", sid, "content", S("content"), "ckgood_num", 0, "create_time", now()));
				else put(old.get(0), "content", S("content"), "create_time", now());
				return res("0", "评论成功");
			}
			case "wsdx/ckgoodArticle":
			case "courseStudent/cancelArticleStatus": {
				// type 1 点赞，2 收藏
				JsonObject a = find("articles", I("articleId"));
				boolean on = k.startsWith("wsdx");
				if (a == null || !mark(t == 1 ? "al" : "ac", gi(a, "id"), on)) return res("1", "操作失败");
				inc(a, t == 1 ? "ckgood_num" : "collection_num", on ? 1 : -1);
				return res("0", "操作成功");
			}
			case "leiTai/leitaiList":
				for (JsonObject a : all("arenas", x -> true))
					l.add(put(a.deepCopy(), "status", now().compareTo(gs(a, "start_time")) < 0 ? "未开始" : now().compareTo(gs(a, "end_time")) > 0 ? "已结束" : "进行中"));
				return J(l);
			case "leiTai/enterLeitai":
			case "leiTai/buildLeiTai":
			case "leiTai/leiRank":
			case "leiTai/leitaiSubmit": {
				JsonObject a = find("arenas", I("leitaiId"));
				if (a == null || s == null) return res("1", "擂台不存在");
				JsonObject pp = find("papers", gi(a, "paper_id"));
				String[] f = {"usedTime", "rightCount", "totalScore"};
				if (k.endsWith("Submit")) A("arenaResults").add(O("student_id", sid, "leitai_id", gi(a, "id"), f[0], I(f[0]), f[1], I(f[1]), f[2], I(f[2]), "create_time", now()));
				List<JsonObject> rank = arenaRank(gi(a, "id"));
				o = res("0", "", "rankNum", 0, "rankList", rank, "limited_time", pp.get("limited_time"), "question_num", pp.getAsJsonArray("questions").size(),
						"times", all("arenaResults", x -> gi(x, "student_id") == sid && gi(x, "leitai_id") == gi(a, "id")).size());
				for (JsonObject x : rank) if (gi(x, "student_id") == sid) o.add("rankNum", x.get("rankNum"));
				for (String x : a.keySet()) o.add(x, a.get(x));
				if (k.endsWith("Submit")) for (String x : f) o.addProperty(x, I(x));
				if (k.endsWith("buildLeiTai")) o.add("question", pp.get("questions"));
				return o;
			}
			case "msgCenter/sysMsgCenter": {
				List<JsonObject> m = newestFirst(all("messages", this::visible));
				int unread = 0;
				for (JsonObject x : m) if (!in(x, "read", sid)) unread++;
				return res("0", "", "msgList", map(m, this::msg), "unreadNum", unread);
			}
			case "msgCenter/readMsg":
			case "msgCenter/batchReadMsg": {
				int n = 0;
				for (int id : ids(S("msgIds", "msgId"))) {
					o = find("messages", id);
					if (o == null || !visible(o)) continue;
					if (!in(o, "read", sid)) o.getAsJsonArray("read").add(sid);
					l.add(msg(o));
					n++;
				}
				if (n == 0) return res("1", "消息不存在");
				return k.endsWith("batchReadMsg") ? res("0", "操作成功") : put((JsonObject) l.get(0), "error_code", "0");
			}
			case "feedBack/feedBack":
				if (S("info").isEmpty()) return res("1", "反馈内容不能为空");
				A("feedbacks").add(O("student_id", sid, "info", S("info"), "contact", S("contact"), "time", now()));
				return res("0", "反馈成功");
			case "count/onlineTime": {
				// beginTime 开始、endTime 结束一次在线，值为毫秒时间，不是数字时取当前时间
				String v = S("beginTime", "endTime");
				long ms = v.matches("\\d{10,}") ? Long.parseLong(v) : System.currentTimeMillis();
				// 新的开始先结束本学员未结束的那次
				for (JsonObject x : mine("sessions")) if (gl(x, "end") == 0) x.addProperty("end", Math.max(ms, gl(x, "begin")));
				if (p.containsKey("beginTime")) A("sessions").add(O("student_id", sid, "begin", ms, "end", 0));
				return res("0", "");
			}
			case "count/learningData":
			case "count/onlineCount":
			case "count/periodCount": {
				// DataTongji、XueXiJiLuBean、XueShiBean 的字段一并算出
				Map<String, Long> day = new TreeMap<>(Collections.reverseOrder());
				long online = 0;
				for (JsonObject x : mine("sessions")) {
					long b = gl(x, "begin"), e = gl(x, "end") == 0 ? System.currentTimeMillis() : gl(x, "end");
					day.merge(new SimpleDateFormat("yyyy-MM-dd").format(new Date(b)), e - b, Long::sum);
					online += e - b;
				}
				for (Map.Entry<String, Long> d : day.entrySet()) l.add(O("date", d.getKey(), "onlineTime", d.getValue() / 60000 + "分钟"));
				int[] n = counts(), period = new int[2];
				for (JsonObject cs : mine("courseStudents")) if (finished(cs)) period[gi(cs, "is_required") == 1 ? 0 : 1] += gi(course(cs), "period");
				List<JsonObject> ex = all("sheets", x -> gi(x, "student_id") == sid && gi(x, "exam") == 1 && gi(x, "submitted") == 1);
				int exams = ex.size(), fin = n[1] + n[3] + n[5], total = n[0] + n[2] + n[4];
				ex.removeIf(x -> gi(x, "score") < pass());
				return res("0", "", "courseNum", total, "finishedCourseNum", fin, "unfinishedCourseNum", total - fin, "examNum", exams, "passExamNum", ex.size(),
						"totalPeriod", "" + (period[0] + period[1]), "requiredPeriod", "" + period[0], "electivePeriod", "" + period[1],
						"onlineTime", online / 60000 + "分钟", "totalOnlineTime", online / 60000 + "分钟", "onlineList", page(l));
			}
			case "wsdx/welcomPages":
				return data("welcomPages", A("welcomPages"));
			case "wsdx/myLearning": {
				int[] n = counts();
				return data("myLearningVO", O("requiredCourseNum", n[0], "requiredCourseCompleteNum", n[1], "electiveCourseNum", n[2], "electiveCourseCompleteNum", n[3],
						"electiveCourseRequiredNum", db.getAsJsonObject("settings").get("electiveRequired"), "freeCourseNum", n[4], "freeCourseCompleteNum", n[5]));
			}
			case "wsdx/categoryColumn":
				return data("categoryColums", A("columns"));
			case "wsdx/guessYouLike":
				l = like();
				return data("likeCourseBases", l.subList(0, Math.min(4, l.size())));
			case "wsdx/guessYouLikeList":
				return data("guessLikeCourses", page(like()));
			case "wsdx/topBottom":
				// 每个栏目一节：精品微课（seq 2）、富媒体（seq 3）两节是最新的课程，按文章的字段给出；专题学习（seq 4）一节是推送；
				// 其余是该栏目分类的最新文章（分类 0 取全部）
				for (JsonObject col : all("columns", x -> true)) {
					int seq = gi(col, "seq");
					List<JsonElement> as = seq == 2 || seq == 3
							? map(newestFirst(all("courses", c -> seq == 2 || gi(c, "rich") == 1)), c -> put(pick(c, "id", "ckgood_num", "create_time"),
									"title", c.get("name"), "img", c.get("small_img"), "browse", c.get("viewed_num")))
							: map(newestFirst(all(seq == 4 ? "pushes" : "articles", a -> seq == 4 || gi(col, "category_id") == 0
									|| gi(a, "category_id") == gi(col, "category_id"))), Backend::art);
					l.add(O("titile", col, "articlelist", as.subList(0, Math.min(4, as.size()))));
				}
				return data("resultList", l);
			case "wsdx/personCenter":
				return data("tagList", s == null ? l : all("tags", x -> in(s, "tags", gi(x, "id"))), "student", s == null ? null : stu(s));
			case "wsdx/tagList":
				for (JsonObject x : all("tags", x -> true)) l.add(put(x.deepCopy(), "selected", s != null && in(s, "tags", gi(x, "id")) ? 1 : 0));
				return data("tagList", l);
			case "wsdx/addTags":
				if (s == null) return res("1", "用户不存在");
				s.add("tags", new JsonArray());
				for (int id : ids(S("tagIds", "tags", "ids"))) if (find("tags", id) != null && !in(s, "tags", id)) s.getAsJsonArray("tags").add(id);
				return res("0", "保存成功");
			case "wsdx/articleList":
			case "wsdx/articleSeatch": {
				int cat = I("categoryId");
				String q = S("queryString", "keyword", "title", "key");
				return data("articleList", page(map(newestFirst(all("articles", a -> (cat <= 0 || gi(a, "category_id") == cat) && has(a, q, "title", "source", "content"))), Backend::art)));
			}
			case "wsdx/articleDetail":
			case "wsdx/aboutArticle": {
				// 相关文章：浏览最多的其他三篇
				JsonObject a = find("articles", I("articleId"));
				if (a == null) return res("1", "文章不存在");
				List<JsonObject> about = all("articles", x -> x != a);
				about.sort(Comparator.comparingInt(x -> -gi(x, "browse")));
				about = about.subList(0, Math.min(3, about.size()));
				if (k.endsWith("aboutArticle")) return data("aboutArticles", map(about, Backend::art));
				inc(a, "browse", 1);
				for (JsonElement e : a.getAsJsonArray("courses")) l.add(cb(find("courses", e.getAsInt())));
				return data("article", a, "like", Integer.parseInt(flag("al", gi(a, "id"))), "collect", Integer.parseInt(flag("ac", gi(a, "id"))),
						"aboutCourses", l, "aboutArticles", map(about, Backend::art));
			}
			case "wsdx/myCommits": {
				List<JsonObject> c = new ArrayList<>();
				for (String col : new String[]{"courseComments", "articleComments"})
					for (JsonObject x : mine(col)) {
						JsonObject tg = col.startsWith("course") ? find("courses", gi(x, "course_id")) : find("articles", gi(x, "article_id"));
						c.add(put((JsonObject) comment(x), "type", col.startsWith("course") ? "1" : "2", "title", gs(tg, "title") + gs(tg, "name")));
					}
				c.sort(Comparator.comparing((JsonObject x) -> gs(x, "create_time")).reversed());
				// CommentActivity 以 null 判断没有更多
				return data("myCommentList", page(c).size() == 0 ? null : page(c));
			}
			case "wsdx/pushList":
				return data("pushList", page(map(newestFirst(all("pushes", x -> true)), Backend::art)));
			case "wsdx/pushDetail":
				o = find("pushes", I("pushId"));
				if (o == null) return data("pushVO", null);
				for (JsonElement e : o.getAsJsonArray("courses")) l.add(fc(find("courses", e.getAsInt())));
				return data("pushVO", O("push", art(o), "courses", page(l)));
			case "wsdx/richCourseList":
				return data("richCourses", page(map(all("courses", c -> gi(c, "rich") == 1), this::fc)));
			case "wsdx/ClassRoomList":
				return data("classRoomList", map(all("classRooms", x -> true), x -> pick(x, "id", "name", "start_date", "end_date", "address", "teacher")));
			case "wsdx/ClassRoomDetail":
				o = find("classRooms", I("classRoomId"));
				if (o == null) return res("1", "课堂不存在");
				return data("classRoom", pick(o, "id", "name", "start_date", "end_date", "address", "teacher", "content"), "classRoomResourceList", o.get("resources"), "classRoomPlanList", o.get("plans"));
			case "wsdx/creditRankList": {
				// 第 0 行是本人，其后是前十名
				List<JsonObject> st = all("students", x -> true);
				st.sort(Comparator.comparingInt(x -> -credit(x)));
				l.add(O("rankNum", st.indexOf(s) + 1, "student", stu(s != null ? s : O("id", 0, "name", "游客", "little_img", "", "credit", 0))));
				for (int i = 0; i < st.size() && i < 10; i++) l.add(O("rankNum", i + 1, "student", stu(st.get(i))));
				return data("rankList", l);
			}
			case "wsdx/communityCreditRankList":
				// 各单位学员的平均智贝
				for (JsonObject org : all("orgs", x -> true)) {
					List<JsonObject> st = all("students", x -> gi(x, "org_id") == gi(org, "id"));
					double sum = 0;
					for (JsonObject x : st) sum += credit(x);
					l.add(O("credit", st.isEmpty() ? 0.0 : sum / st.size(), "org", org));
				}
				l.sort(Comparator.comparingDouble(x -> -x.getAsJsonObject().get("credit").getAsDouble()));
				return data("rankList", l);
			default:
				return null;
		}
	}
}
