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
import java.util.stream.Collectors;

public class Backend implements HttpHandler {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	/** 1x1 的 PNG，图片文件都给它 */
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	private final HttpServer server;
	/** 上传的文件，按文件名 */
	private final Map<String, byte[]> files = new HashMap<>();
	/** 全部数据：表名 -> 记录数组（settings 是一个对象） */
	private JsonObject db;
	/** 本次请求的参数 */
	private Map<String, String> params;
	/** 本次请求的参数 studentId，缺时为 -1 */
	private int studentId;
	/** 为真时（测试经 /backend/fail 设定）每个请求都答 503，直到 reset */
	private boolean failing;

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		reset();
		server.start();
	}

	public static Backend start(int port) {
		try {
			return new Backend(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** 数据恢复为种子 */
	public synchronized void reset() {
		try (InputStream in = Backend.class.getResourceAsStream("/com/welrarex/backend/seed.json")) {
			String seed = new String(read(in), StandardCharsets.UTF_8);
			db = JsonParser.parseString(seed.replace("@F/", baseUrl() + "/files/")).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		files.clear();
		failing = false;
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
	}

	// ---- HTTP

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		String replyType = "application/json;charset=utf-8";
		Map<String, String> requestParams = new HashMap<>();
		form(exchange.getRequestURI().getRawQuery(), requestParams);
		byte[] body = read(exchange.getRequestBody());
		int status = 200;
		int api = path.indexOf("/api/");
		Object response;
		synchronized (this) {
			try {
				if (contentType != null && contentType.startsWith("multipart/")) {
					multipart(body, contentType, requestParams);
				} else {
					form(new String(body, StandardCharsets.UTF_8), requestParams);
				}
				params = requestParams;
				studentId = intParam("studentId");
				if (path.equals("/backend/fail")) {
					failing = true;
					response = reply("0", "fail");
				} else if (failing && !path.equals("/backend/reset")) {
					status = 503;
					response = reply("503", "服务不可用");
				} else if (path.startsWith("/files/")) {
					String name = path.substring(7);
					response = fileContent(name);
					replyType = name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
				} else if (path.equals("/backend/reset")) {
					reset();
					response = reply("0", "reset");
				} else if (path.startsWith("/backend/data/")) {
					response = db.get(path.substring(14));
				} else {
					response = api < 0 ? null : route(path.substring(api + 5));
				}
				if (response == null) {
					status = 404;
					response = reply("404", "无此接口: " + path);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				status = 500;
				response = reply("500", e.toString());
			}
		}
		byte[] bytes = response instanceof byte[] ? (byte[]) response : GSON.toJson((JsonElement) response).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", replyType);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	/** a=1&b=2 形式的参数放进 into */
	private static void form(String query, Map<String, String> into) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				into.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
			}
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	/** multipart：文本字段进参数；文件存入 files，参数 @file 是它的名字 */
	private void multipart(byte[] body, String contentType, Map<String, String> into) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = contentType.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
		for (String part : text.split(Pattern.quote("--" + boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			Matcher field = Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
			Matcher fileName = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part);
			if (headerEnd < 0 || !field.find()) {
				continue;
			}
			byte[] value = part.substring(headerEnd + 4).replaceFirst("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
			if (fileName.find()) {
				String stored = "up" + nextId() + (fileName.group(1) == null ? "" : fileName.group(1));
				files.put(stored, value);
				into.put("@file", stored);
			} else {
				into.put(field.group(1), new String(value, StandardCharsets.UTF_8));
			}
		}
	}

	/** 上传的文件；其余按扩展名给 PDF、PNG 或一行文字 */
	private byte[] fileContent(String name) {
		if (files.containsKey(name)) {
			return files.get(name);
		}
		if (name.endsWith(".pdf")) {
			return pdf();
		}
		return name.matches(".*\\.(png|jpg)") ? PNG : ("file " + name).getBytes(StandardCharsets.UTF_8);
	}

	/** 三页的最小 PDF */
	private static byte[] pdf() {
		String page = "<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>";
		String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R 4 0 R 5 0 R]/Count 3>>", page, page, page};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder();
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		String trailer = "xref\n0 6\n0000000000 65535 f \n" + xref + "trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n" + pdf.length() + "\n%%EOF\n";
		return (pdf + trailer).getBytes(StandardCharsets.ISO_8859_1);
	}

	// ---- 小工具

	private JsonArray table(String name) {
		return db.getAsJsonArray(name);
	}

	/** 表 name 中符合 test 的记录 */
	private List<JsonObject> rows(String name, Predicate<JsonObject> test) {
		return filter(table(name), test);
	}

	private List<JsonObject> all(String name) {
		return rows(name, row -> true);
	}

	private JsonObject find(String name, int id) {
		return first(rows(name, row -> intOf(row, "id") == id));
	}

	/** 本学员（参数 studentId）的记录 */
	private List<JsonObject> mine(String name) {
		return rows(name, row -> intOf(row, "student_id") == studentId);
	}

	private static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> test) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement element : array) {
			if (test.test(element.getAsJsonObject())) {
				found.add(element.getAsJsonObject());
			}
		}
		return found;
	}

	private static JsonObject first(List<JsonObject> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	/** 前 count 个 */
	private static <T> List<T> head(List<T> list, int count) {
		return list.subList(0, Math.min(count, list.size()));
	}

	/** 整数字段，缺或 null 时为 0 */
	private static int intOf(JsonObject obj, String key) {
		JsonElement value = obj == null ? null : obj.get(key);
		return value == null || value.isJsonNull() ? 0 : value.getAsInt();
	}

	private static long longOf(JsonObject obj, String key) {
		return obj.get(key).getAsLong();
	}

	/** 字符串字段，缺或 null 时为 "" */
	private static String textOf(JsonObject obj, String key) {
		JsonElement value = obj == null ? null : obj.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** 数组字段 key 中有 id */
	private static boolean listed(JsonObject obj, String key, int id) {
		return obj.getAsJsonArray(key).contains(new JsonPrimitive(id));
	}

	/** 整数字段加上 delta，不小于 0 */
	private static void add(JsonObject obj, String key, int delta) {
		obj.addProperty(key, Math.max(0, intOf(obj, key) + delta));
	}

	/** 首个非空参数 */
	private String param(String... names) {
		for (String name : names) {
			String value = params.get(name);
			if (value != null && !value.trim().isEmpty()) {
				return value.trim();
			}
		}
		return "";
	}

	/** 整数参数，缺或非数字时为 -1 */
	private int intParam(String name) {
		try {
			return Integer.parseInt(param(name));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** 键值对组成的对象 */
	private static JsonObject obj(Object... keyValues) {
		return put(new JsonObject(), keyValues);
	}

	/** 给 target 加上键值对，返回 target */
	private static JsonObject put(JsonObject target, Object... keyValues) {
		for (int i = 0; i < keyValues.length; i += 2) {
			target.add((String) keyValues[i], json(keyValues[i + 1]));
		}
		return target;
	}

	private static void putAll(JsonObject target, JsonObject source) {
		for (String key : source.keySet()) {
			target.add(key, source.get(key));
		}
	}

	private static JsonObject drop(JsonObject target, String... keys) {
		for (String key : keys) {
			target.remove(key);
		}
		return target;
	}

	/** Java 值转成 JSON：数字、集合照样，其余按字符串 */
	private static JsonElement json(Object value) {
		if (value == null) {
			return JsonNull.INSTANCE;
		}
		if (value instanceof JsonElement) {
			return (JsonElement) value;
		}
		if (value instanceof Number) {
			return new JsonPrimitive((Number) value);
		}
		if (!(value instanceof Collection)) {
			return new JsonPrimitive(value.toString());
		}
		JsonArray array = new JsonArray();
		for (Object item : (Collection<?>) value) {
			array.add(json(item));
		}
		return array;
	}

	/** {"error_code":code,"msg":msg,...}；error_code 为字符串，"0" 即成功 */
	private static JsonObject reply(String code, String msg, Object... keyValues) {
		return put(obj("error_code", code, "msg", msg), keyValues);
	}

	/** 成功，键值对放在 data 里 */
	private static JsonObject dataReply(Object... keyValues) {
		return reply("0", "", "data", obj(keyValues));
	}

	private static JsonObject pick(JsonObject source, String... keys) {
		JsonObject picked = new JsonObject();
		for (String key : keys) {
			if (source.has(key)) {
				picked.add(key, source.get(key).deepCopy());
			}
		}
		return picked;
	}

	private static <T> List<JsonElement> map(List<T> list, Function<T, JsonElement> view) {
		return list.stream().map(view).collect(Collectors.toList());
	}

	/** 按 pageNumber（从 1 起）和 pageSize（缺省 10）分页 */
	private JsonArray page(List<? extends JsonElement> list) {
		int number = Math.max(1, intParam("pageNumber"));
		int size = intParam("pageSize") < 1 ? 10 : intParam("pageSize");
		JsonArray page = new JsonArray();
		for (long i = (long) (number - 1) * size; i < list.size() && i < (long) number * size; i++) {
			page.add(list.get((int) i));
		}
		return page;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private int nextId() {
		JsonObject settings = db.getAsJsonObject("settings");
		add(settings, "nextId", 1);
		return intOf(settings, "nextId");
	}

	private int passScore() {
		return intOf(db.getAsJsonObject("settings"), "passScore");
	}

	/** 记录按时间先后存放，倒过来即新的在前 */
	private static <T> List<T> newestFirst(List<T> list) {
		Collections.reverse(list);
		return list;
	}

	/** 字段 keys 中有一个含 text */
	private static boolean mentions(JsonObject obj, String text, String... keys) {
		for (String key : keys) {
			if (textOf(obj, key).contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** "1,2,3" 中的 id */
	private static List<Integer> idList(String text) {
		List<Integer> ids = new ArrayList<>();
		for (String id : text.split(",")) {
			if (id.trim().matches("\\d+")) {
				ids.add(Integer.parseInt(id.trim()));
			}
		}
		return ids;
	}

	// ---- 学员、课程

	private JsonObject me() {
		return find("students", studentId);
	}

	/** 用户名或手机号是 username 的学员 */
	private JsonObject byUsername(String username) {
		return first(rows("students", row -> !username.isEmpty() && (textOf(row, "username").equals(username) || textOf(row, "mobile").equals(username))));
	}

	/** 学员信息（不含密码），智贝 = 种子智贝 + 已完成课程的学分 */
	private JsonObject studentView(JsonObject student) {
		return drop(put(student.deepCopy(), "credit", credit(student)), "password", "tags");
	}

	private int credit(JsonObject student) {
		int credit = intOf(student, "credit");
		for (JsonObject enrolment : rows("courseStudents", row -> intOf(row, "student_id") == intOf(student, "id"))) {
			if (finished(enrolment)) {
				credit += intOf(courseOf(enrolment), "credit");
			}
		}
		return credit;
	}

	private JsonObject courseOf(JsonObject enrolment) {
		return find("courses", intOf(enrolment, "course_id"));
	}

	/** 本学员选这门课的记录 */
	private JsonObject enrolment(int courseId) {
		return first(rows("courseStudents", row -> intOf(row, "student_id") == studentId && intOf(row, "course_id") == courseId));
	}

	/** 学够时长，且（有考试时）课程考试及格，才算完成 */
	private boolean finished(JsonObject enrolment) {
		JsonObject course = courseOf(enrolment);
		JsonObject best = bestSheet(intOf(enrolment, "student_id"), "course", intOf(course, "id"));
		boolean learned = intOf(enrolment, "learned_times") >= intOf(course, "minutes") * 60;
		return learned && (intOf(course, "is_exam") == 0 || best != null && intOf(best, "score") >= passScore());
	}

	/** FilterCourses 等：courseBase + courseLesson（第一课时）+ courseLearningSetting */
	private static JsonObject filterCourse(JsonObject course) {
		JsonObject base = pick(course, "id", "name", "url", "small_img", "teacher_name", "minutes", "collection_num", "ckgood_num", "viewed_num", "category_id", "create_time", "intro");
		JsonObject lesson = put(course.getAsJsonArray("lessons").get(0).getAsJsonObject().deepCopy(),
				"course_id", course.get("id"), "assemble_type", course.get("assemble_type"), "viewed_num", course.get("viewed_num"));
		return obj("courseBase", base, "courseLesson", lesson, "courseLearningSetting", pick(course, "type", "is_exam", "period", "credit"));
	}

	/** sxln.bean.CourseBean */
	private static JsonElement courseBean(JsonObject course) {
		return pick(course, "id", "name", "small_img", "url", "minutes", "assemble_type");
	}

	/** owner 的 courses 所列的课程 */
	private List<JsonElement> listedCourses(JsonObject owner, Function<JsonObject, JsonElement> view) {
		List<JsonElement> courses = new ArrayList<>();
		for (JsonElement id : owner.getAsJsonArray("courses")) {
			courses.add(view.apply(find("courses", id.getAsInt())));
		}
		return courses;
	}

	private JsonObject enrolmentView(JsonObject enrolment) {
		// 课程详情按 course_type 定能否退选：指派的 1 必修、0 选修不能退，2 自选可退
		return put(enrolment.deepCopy(), "learned_hour", intOf(enrolment, "learned_times") / 60, "is_finished", finished(enrolment) ? 1 : 0,
				"course_type", "" + intOf(enrolment, "is_required"));
	}

	/** 本学员的标记：cp/cc 课程赞/藏，cs 课程分享，al/ac 文章赞/藏，qc 题目收藏，ck 评论赞 */
	private JsonObject mark(String kind, int id) {
		return first(rows("marks", row -> intOf(row, "s") == studentId && textOf(row, "k").equals(kind) && intOf(row, "id") == id));
	}

	/** 设或取消本学员的一个标记，返回是否有变化 */
	private boolean setMark(String kind, int id, boolean on) {
		JsonObject mark = mark(kind, id);
		if (on == (mark != null) || me() == null) {
			return false;
		}
		if (on) {
			table("marks").add(obj("s", studentId, "k", kind, "id", id, "time", now()));
		} else {
			table("marks").remove(mark);
		}
		return true;
	}

	/** 设或取消对 target 的标记，有变化时它的计数 counter 随之加减 */
	private boolean toggle(String kind, JsonObject target, String counter, boolean on) {
		if (!setMark(kind, intOf(target, "id"), on)) {
			return false;
		}
		add(target, counter, on ? 1 : -1);
		return true;
	}

	private String markFlag(String kind, int id) {
		return mark(kind, id) == null ? "0" : "1";
	}

	private List<JsonObject> myMarks(String kind) {
		return newestFirst(rows("marks", row -> intOf(row, "s") == studentId && textOf(row, "k").equals(kind)));
	}

	private JsonObject courseStatus(int courseId) {
		return reply("0", "", "selected", enrolment(courseId) == null ? "0" : "1", "collection", markFlag("cc", courseId), "praise", markFlag("cp", courseId), "download", "0");
	}

	private static JsonObject articleView(JsonObject article) {
		return drop(article.deepCopy(), "content", "courses");
	}

	/** 评论带上作者和本学员是否赞过 */
	private JsonObject commentView(JsonObject comment) {
		JsonObject author = find("students", intOf(comment, "student_id"));
		return put(comment.deepCopy(), "name", textOf(author, "name"), "little_img", textOf(author, "little_img"), "is_ckgood", markFlag("ck", intOf(comment, "id")));
	}

	/** 表 name 中 key 为 id 的评论，新的在前 */
	private JsonObject comments(String name, String key, int id) {
		List<JsonObject> found = newestFirst(rows(name, row -> intOf(row, key) == id));
		return obj("commentList", page(map(found, this::commentView)), "commentNum", found.size(), "commentTotalNum", found.size());
	}

	private JsonObject question(int id) {
		for (JsonElement paper : table("papers")) {
			JsonObject question = first(filter(paper.getAsJsonObject().getAsJsonArray("questions"), row -> intOf(row, "id") == id));
			if (question != null) {
				return question;
			}
		}
		return null;
	}

	// ---- 试卷（答卷 id 即 testpaperId）

	/** 为 source（course/class/myexam）的 owner 开一张答卷，试卷 id 在 owner 的 paperKey 字段 */
	private JsonObject newSheet(String source, JsonObject owner, String paperKey, boolean exam) {
		if (owner == null || find("papers", intOf(owner, paperKey)) == null || me() == null) {
			return reply("1", "暂无试卷");
		}
		JsonObject sheet = obj("id", nextId(), "student_id", studentId, "paper_id", intOf(owner, paperKey), "src", source, "ref", intOf(owner, "id"), "exam", exam ? 1 : 0,
				"answers", new JsonObject(), "submitted", 0, "score", 0, "rightCount", 0, "usedTime", 0, "create_time", now());
		table("sheets").add(sheet);
		return sheetView(sheet);
	}

	/** ClassExamInfoBase：题目带答案（练习界面当场对答案）和已答 */
	private JsonObject sheetView(JsonObject sheet) {
		JsonObject paper = find("papers", intOf(sheet, "paper_id"));
		JsonArray questions = new JsonArray();
		for (JsonElement element : paper.getAsJsonArray("questions")) {
			JsonObject question = element.getAsJsonObject().deepCopy();
			question.addProperty("myAnswer", textOf(sheet.getAsJsonObject("answers"), textOf(question, "id")));
			questions.add(question);
		}
		return reply("0", "", "testPaper", obj("id", intOf(sheet, "id"), "paper_id", intOf(paper, "id"), "name", textOf(paper, "name"), "limited_time", intOf(paper, "limited_time"),
				"total_score", totalScore(paper), "score", intOf(sheet, "score"), "usedTime", intOf(sheet, "usedTime"), "submitted", intOf(sheet, "submitted"),
				"questionAbout", obj("questions", obj("question", questions))));
	}

	private static int totalScore(JsonObject paper) {
		int total = 0;
		for (JsonElement question : paper.getAsJsonArray("questions")) {
			total += intOf(question.getAsJsonObject(), "score");
		}
		return total;
	}

	/** 答案里的字母排好序，"BA" 与 "AB" 相同 */
	private static String sortedLetters(String answer) {
		char[] letters = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
		Arrays.sort(letters);
		return new String(letters);
	}

	/** 学员交过的 source/ref 答卷；examOnly 时只算考试 */
	private List<JsonObject> submitted(int student, String source, int ref, boolean examOnly) {
		return rows("sheets", row -> intOf(row, "student_id") == student && textOf(row, "src").equals(source) && intOf(row, "ref") == ref
				&& intOf(row, "submitted") == 1 && (!examOnly || intOf(row, "exam") == 1));
	}

	/** 分数最高的一张考卷 */
	private JsonObject bestSheet(int student, String source, int ref) {
		JsonObject best = null;
		for (JsonObject sheet : submitted(student, source, ref, true)) {
			if (best == null || intOf(sheet, "score") > intOf(best, "score")) {
				best = sheet;
			}
		}
		return best;
	}

	/** ExamResult：最近一次交卷 */
	private JsonObject lastScore(String source, int ref) {
		List<JsonObject> sheets = submitted(studentId, source, ref, false);
		if (sheets.isEmpty()) {
			return reply("1", "暂无成绩");
		}
		JsonObject last = sheets.get(sheets.size() - 1);
		return reply("0", "", "score", "" + intOf(last, "score"), "testpaperId", "" + intOf(last, "id"), "usedTime", "" + intOf(last, "usedTime"), "rightCount", intOf(last, "rightCount"));
	}

	/** 考试说明（ExamInstructionBean、ClassExamInstructionInfo、ClazzExam） */
	private JsonObject examInfo(String source, JsonObject owner, String paperKey) {
		JsonObject paper = owner == null ? null : find("papers", intOf(owner, paperKey));
		if (paper == null) {
			return reply("1", "暂无考试");
		}
		int ref = intOf(owner, "id");
		JsonObject best = bestSheet(studentId, source, ref);
		return reply("0", "", "id", ref, "name", textOf(owner, "name"), "intro", textOf(owner, "intro"),
				"start_time", textOf(owner, "start_time") + textOf(owner, "start_date"), "end_time", textOf(owner, "end_time") + textOf(owner, "end_date"),
				"limited_time", intOf(paper, "limited_time"), "question_num", paper.getAsJsonArray("questions").size(), "total_score", totalScore(paper), "pass_score", passScore(),
				"is_finished", best == null ? "0" : "1", "score", best == null ? null : "" + intOf(best, "score"), "times", submitted(studentId, source, ref, true).size());
	}

	// ---- 其他

	/** 本学员在其中的班级 */
	private JsonObject myClass(int id) {
		JsonObject clazz = find("classes", id);
		return clazz != null && listed(clazz, "students", studentId) ? clazz : null;
	}

	/** 发给全体（to 为空）或本学员、且本学员没删的消息 */
	private boolean visible(JsonObject message) {
		return (message.getAsJsonArray("to").size() == 0 || listed(message, "to", studentId)) && !listed(message, "deleted", studentId);
	}

	private JsonObject messageView(JsonObject message) {
		return put(pick(message, "id", "title", "content", "create_time"), "is_read", listed(message, "read", studentId) ? 1 : 0);
	}

	/** 擂台排名：每人最好一次，分高者先，同分用时少者先 */
	private List<JsonObject> arenaRank(int arenaId) {
		Comparator<JsonObject> better = Comparator.comparingInt((JsonObject result) -> -intOf(result, "totalScore")).thenComparingInt(result -> intOf(result, "usedTime"));
		Map<Integer, JsonObject> best = new HashMap<>();
		for (JsonObject result : rows("arenaResults", row -> intOf(row, "leitai_id") == arenaId)) {
			best.merge(intOf(result, "student_id"), result, (kept, next) -> better.compare(next, kept) < 0 ? next : kept);
		}
		List<JsonObject> rank = new ArrayList<>();
		for (JsonObject result : best.values()) {
			rank.add(put(result.deepCopy(), "name", textOf(find("students", intOf(result, "student_id")), "name")));
		}
		rank.sort(better);
		for (int i = 0; i < rank.size(); i++) {
			rank.get(i).addProperty("rankNum", i + 1);
		}
		return rank;
	}

	/** 按 is_required（1 必修、0 选修、2 自我提升）分组的 [总数, 已完成]，三组依次排开 */
	private int[] courseCounts() {
		int[] counts = new int[6];
		for (JsonObject enrolment : mine("courseStudents")) {
			int required = intOf(enrolment, "is_required");
			int group = required == 1 ? 0 : required == 0 ? 2 : 4;
			counts[group]++;
			if (finished(enrolment)) {
				counts[group + 1]++;
			}
		}
		return counts;
	}

	/** 猜你喜欢：未选的、猜你喜欢能打开的（assemble_type 4、1、2）课，与学员标签相合多的在前，其次浏览多的在前 */
	private List<JsonElement> guessLike() {
		JsonObject student = me();
		List<JsonObject> courses = rows("courses", course -> enrolment(intOf(course, "id")) == null && Arrays.asList("4", "1", "2").contains(textOf(course, "assemble_type")));
		courses.sort(Comparator.comparingInt((JsonObject course) -> -matchingTags(student, course)).thenComparingInt(course -> -intOf(course, "viewed_num")));
		return map(courses, Backend::filterCourse);
	}

	private static int matchingTags(JsonObject student, JsonObject course) {
		int matching = 0;
		for (JsonElement tag : course.getAsJsonArray("tags")) {
			if (student != null && listed(student, "tags", tag.getAsInt())) {
				matching++;
			}
		}
		return matching;
	}

	// ---- 路由

	/** api 是 /api/ 之后的路径；没有这个接口时为 null */
	private Object route(String api) {
		JsonObject student = me();
		JsonObject found;
		List<JsonElement> list = new ArrayList<>();
		int type = intParam("type");
		switch (api) {
			case "user/userLogin":
				found = byUsername(param("username"));
				if (found == null) {
					return reply("1", "用户名不存在");
				}
				if (!textOf(found, "password").equals(param("password"))) {
					return reply("2", "密码错误");
				}
				return reply("0", "登录成功", "sysUser", obj("id", intOf(found, "user_id"), "username", textOf(found, "username")), "student", studentView(found));
			case "user/appRegister": {
				if (param("username").isEmpty() || param("password").isEmpty()) {
					return reply("2", "用户名和密码不能为空");
				}
				if (byUsername(param("username")) != null) {
					return reply("1", "该手机号已注册");
				}
				int id = nextId();
				table("students").add(obj("id", id, "user_id", id, "username", param("username"), "password", param("password"), "name", param("name"), "sex", param("sex"),
						"post", "", "mobile", param("username"), "little_img", "", "organization", "", "org_id", 0, "create_type", "1", "student_type", param("studentType"),
						"credit", 0, "tags", list));
				return reply("0", "注册成功");
			}
			case "user/resetPassword":
				// 修改密码带 studentId 和新密码 password；回复按 HotSearchBean 解析
				if (student == null) {
					return reply("1", "用户不存在", "hotlist", list);
				}
				if (param("password").isEmpty()) {
					return reply("3", "新密码不能为空", "hotlist", list);
				}
				student.addProperty("password", param("password"));
				return reply("0", "修改成功", "hotlist", list);
			case "user/uploadImage":
				if (student == null || params.get("@file") == null) {
					return reply("1", "上传失败");
				}
				student.addProperty("little_img", baseUrl() + "/files/" + params.get("@file"));
				return reply("0", "上传成功", "little_img", textOf(student, "little_img"));
			case "course/searchCourse": {
				// 搜索词记入热门搜索
				String query = param("queryString");
				JsonObject hot = first(rows("hotSearches", row -> textOf(row, "word").equals(query)));
				if (hot != null) {
					add(hot, "count", 1);
				} else if (!query.isEmpty()) {
					table("hotSearches").add(obj("word", query, "count", 1));
				}
				return page(map(rows("courses", course -> mentions(course, query, "name", "teacher_name", "intro")), Backend::filterCourse));
			}
			case "course/toSearchCourse": {
				List<JsonObject> hot = all("hotSearches");
				hot.sort(Comparator.comparingInt(row -> -intOf(row, "count")));
				return obj("hotlist", map(hot, row -> row.get("word")));
			}
			case "course/filterCourse":
			case "course/courseListByCategoryId": {
				int category = intParam("categoryId");
				String assembleType = param("assembleType");
				String best = param("best");
				List<JsonObject> courses = rows("courses", course -> (category <= 0 || intOf(course, "category_id") == category)
						&& (assembleType.isEmpty() || textOf(course, "assemble_type").equals(assembleType)) && (!best.equals("1") || intOf(course, "best") == 1));
				// 最新（best 为 0）新课在前
				if (best.equals("0")) {
					courses.sort(Comparator.comparing((JsonObject course) -> textOf(course, "create_time")).reversed());
				}
				return reply("0", "", "totalCount", courses.size(), "courseList", page(map(courses, Backend::filterCourse)));
			}
			case "course/courseCategoryList":
				return reply("0", "", "categoryList", table("categories"));
			case "course/courseType":
				return reply("0", "", "cycleList", db.getAsJsonObject("settings").get("cycleList"));
			case "course/getBanners":
				return reply("0", "", "bannerImages", rows("banners", banner -> intOf(banner, "type") == Math.max(1, type)));
			case "course/getCourseInfo": {
				JsonObject course = find("courses", intParam("id"));
				JsonObject myEnrolment = enrolment(intParam("id"));
				if (course == null) {
					return reply("1", "课程不存在");
				}
				add(course, "viewed_num", 1);
				JsonObject info = courseStatus(intOf(course, "id"));
				putAll(info, filterCourse(course));
				info.add("courseStudent", myEnrolment == null ? null : enrolmentView(myEnrolment));
				info.add("aboutCourses", json(map(rows("courses", other -> intOf(other, "category_id") == intOf(course, "category_id") && other != course), Backend::courseBean)));
				return info;
			}
			case "course/courseComment":
				return comments("courseComments", "course_id", intParam("id"));
			case "course/articleComment":
				return comments("articleComments", "article_id", intParam("articleId"));
			case "course/exam/examInfo":
				return examInfo("course", find("courses", intParam("courseId")), "exam_paper");
			case "course/exam/buildTest":
			case "course/exam/buildExam":
				return newSheet("course", find("courses", intParam("courseId")), api.endsWith("Exam") ? "exam_paper" : "test_paper", api.endsWith("Exam"));
			case "course/exam/examScore":
				return lastScore("course", intParam("courseId"));
			case "myExam/myExam":
				// test_paper：有无练习试卷
				for (JsonObject exam : rows("myExams", row -> listed(row, "students", studentId))) {
					list.add(put(examInfo("myexam", exam, "paper_id"), "test_paper", intOf(exam, "test_paper")));
				}
				return reply("0", "", "myExam", list);
			case "myExam/beginMyExamTest":
			case "myExam/beginMyExam":
				found = find("myExams", intParam("myexamId"));
				if (found != null && !listed(found, "students", studentId)) {
					found = null;
				}
				return newSheet("myexam", found, api.endsWith("Test") ? "test_paper" : "paper_id", !api.endsWith("Test"));
			case "myExam/myExamScore":
				return lastScore("myexam", intParam("myexamId"));
			case "paperResult/testPaper":
				found = find("sheets", intParam("testpaperId"));
				return found == null ? reply("1", "答卷不存在") : sheetView(found);
			case "submitAnswer/submitSingleAnswer":
			case "submitAnswer/savePaper":
			case "submitAnswer/submitPaper": {
				JsonObject sheet = find("sheets", intParam("testpaperId"));
				if (sheet == null || intOf(sheet, "student_id") != studentId) {
					return reply("1", "答卷不存在");
				}
				if (intOf(sheet, "submitted") == 1) {
					return reply("2", "试卷已提交");
				}
				JsonObject answers = sheet.getAsJsonObject("answers");
				if (api.endsWith("Answer")) {
					if (question(intParam("questionId")) == null) {
						return reply("3", "题目不存在");
					}
					answers.addProperty(param("questionId"), param("myAnswer"));
					return reply("0", "答案已保存");
				}
				sheet.addProperty("usedTime", Math.max(0, intParam("usedTime")));
				if (api.endsWith("savePaper")) {
					return reply("0", "试卷已暂存");
				}
				// 交卷：按答案判分
				int score = 0;
				int right = 0;
				JsonArray questions = find("papers", intOf(sheet, "paper_id")).getAsJsonArray("questions");
				for (JsonObject question : filter(questions, row -> sortedLetters(textOf(row, "answer")).equals(sortedLetters(textOf(answers, textOf(row, "id")))))) {
					right++;
					score += intOf(question, "score");
				}
				put(sheet, "submitted", 1, "score", score, "rightCount", right);
				return reply("0", "交卷成功", "score", "" + score, "rightCount", right, "totalCount", questions.size(), "usedTime", "" + intOf(sheet, "usedTime"),
						"testpaperId", "" + intOf(sheet, "id"));
			}
			case "clazz/myClazz":
				for (JsonObject clazz : rows("classes", row -> listed(row, "students", studentId))) {
					list.add(put(pick(clazz, "id", "name", "start_date", "end_date", "teacher", "intro"), "student_num", clazz.getAsJsonArray("students").size()));
				}
				return json(list);
			case "clazz/myClazzCourse":
				found = myClass(intParam("classId"));
				if (found != null) {
					list = listedCourses(found, Backend::filterCourse);
				}
				return list.isEmpty() ? reply("1", "暂无课程") : json(list);
			case "clazz/myClazzBook":
				found = myClass(intParam("classId"));
				return page(found == null ? list : filter(found.getAsJsonArray("books"), row -> true));
			case "clazz/myClazzComment": {
				found = myClass(intParam("classId"));
				List<JsonObject> comments = found == null ? new ArrayList<>() : newestFirst(filter(found.getAsJsonArray("comments"), row -> true));
				return reply(found == null ? "1" : "0", found == null ? "不在该班级" : "", "commentList", page(map(comments, this::commentView)), "commentTotalNum", comments.size());
			}
			case "clazz/myClazzAddComment":
				found = myClass(intParam("classId"));
				if (found == null || param("content").isEmpty()) {
					return reply("1", found == null ? "不在该班级" : "评论内容不能为空");
				}
				found.getAsJsonArray("comments").add(obj("id", nextId(), "student_id", studentId, "content", param("content"), "create_time", now()));
				return reply("0", "评论成功");
			case "clazz/myClazzExam":
				return examInfo("class", myClass(intParam("classId")), "exam_paper");
			case "clazz/toClazzTest":
			case "clazz/toClazzExam":
				return newSheet("class", myClass(intParam("classId")), api.endsWith("Exam") ? "exam_paper" : "test_paper", api.endsWith("Exam"));
			case "clazz/clazzScore":
				return lastScore("class", intParam("classId"));
			case "courseStudent/myCourse": {
				// is_finished、is_required 为 -1（缺）时不按它筛选
				int wantFinished = intParam("is_finished");
				int wantRequired = intParam("is_required");
				List<JsonObject> enrolments = newestFirst(mine("courseStudents"));
				enrolments.removeIf(row -> wantRequired >= 0 && intOf(row, "is_required") != wantRequired || wantFinished >= 0 && finished(row) != (wantFinished == 1));
				for (JsonObject enrolment : enrolments) {
					list.add(put(filterCourse(courseOf(enrolment)), "courseStudent", enrolmentView(enrolment), "createTime", enrolment.get("create_time")));
				}
				return page(list);
			}
			case "courseStudent/getCourseCount": {
				int[] counts = courseCounts();
				return obj("unFinishedBi", "" + (counts[0] - counts[1]), "finishedBi", "" + counts[1], "unFinishedXuan", "" + (counts[2] - counts[3]), "finishedXuan", "" + counts[3],
						"unfinishedZi", "" + (counts[4] - counts[5]), "finishedZi", "" + counts[5]);
			}
			case "courseStudent/delMyCourse": {
				boolean refused = false;
				for (int id : idList(param("courseStudent_ids"))) {
					JsonObject enrolment = find("courseStudents", id);
					if (enrolment == null || intOf(enrolment, "student_id") != studentId) {
						continue;
					}
					// 指派的课（1 必修、0 选修）不能退，自选的（2）可退
					if (intOf(enrolment, "is_required") != 2) {
						refused = true;
					} else {
						table("courseStudents").remove(enrolment);
					}
				}
				return refused ? reply("1", "指派的课程不能退选") : reply("0", "退选成功");
			}
			case "courseStudent/selectedCourse":
				found = find("courses", intParam("courseId"));
				if (student == null || found == null) {
					return reply("1", "选课失败");
				}
				if (enrolment(intOf(found, "id")) != null) {
					return reply("2", "已选过该课程");
				}
				// 学员自己选的课记为自我提升（2）
				table("courseStudents").add(obj("id", nextId(), "student_id", studentId, "course_id", intOf(found, "id"), "is_required", 2, "learned_times", 0, "last", 0,
						"create_time", now()));
				return reply("0", "选课成功");
			case "courseStudent/watchCourse": {
				// learnedTimes 为本次观看累计的秒数，比上次小说明是新的一次观看
				JsonObject watched = enrolment(intParam("courseId"));
				if (watched == null) {
					return obj();
				}
				int seconds = Math.max(0, intParam("learnedTimes"));
				int last = intOf(watched, "last");
				add(watched, "learned_times", seconds >= last ? seconds - last : seconds);
				watched.addProperty("last", seconds);
				return obj("error_code", "0", "learnedTimes", intOf(watched, "learned_times"));
			}
			case "courseStudent/operateCourse":
				// type 2 点赞，4 分享，其余收藏
				found = find("courses", intParam("courseId"));
				if (student == null || found == null) {
					return reply("1", "操作失败");
				}
				if (type == 4) {
					table("marks").add(obj("s", studentId, "k", "cs", "id", intOf(found, "id"), "time", now()));
					return reply("0", "分享成功");
				}
				if (!toggle(type == 2 ? "cp" : "cc", found, type == 2 ? "ckgood_num" : "collection_num", true)) {
					return reply("2", type == 2 ? "已经点过赞了" : "已经收藏过了");
				}
				return reply("0", type == 2 ? "点赞成功" : "收藏成功");
			case "courseStudent/getStatus":
				return courseStatus(intParam("courseId"));
			case "courseStudent/cancelStatus":
				// 客户端读 error_code 判断成败
				found = find("courses", intParam("courseId"));
				if (found == null || !toggle(type == 2 ? "cp" : "cc", found, type == 2 ? "ckgood_num" : "collection_num", false)) {
					return reply("1", "取消失败");
				}
				return reply("0", "取消成功");
			case "courseStudent/collectionCourse":
				// type 2 文章，3 题目，其余课程
				if (type == 2) {
					return dataReply("articleList", page(map(myMarks("ac"), mark -> articleView(find("articles", intOf(mark, "id"))))));
				}
				if (type == 3) {
					for (JsonObject mark : myMarks("qc")) {
						list.add(put(question(intOf(mark, "id")).deepCopy(), "testpaperId", mark.get("testpaperId"), "create_time", mark.get("time")));
					}
					return dataReply("questionList", page(list));
				}
				return page(map(myMarks("cc"), mark -> filterCourse(find("courses", intOf(mark, "id")))));
			case "courseStudent/delCollectionCourse":
			case "courseStudent/delCollection": {
				// delCollectionCourse 按 courseIds 删课程收藏；delCollection 按 ids 删 type 2 文章、3 题目（其余课程）的收藏
				int kind = api.endsWith("Course") ? 1 : type;
				int deleted = 0;
				for (int id : idList(param(api.endsWith("Course") ? "courseIds" : "ids"))) {
					if (setMark(kind == 2 ? "ac" : kind == 3 ? "qc" : "cc", id, false)) {
						deleted++;
						if (kind != 3) {
							add(find(kind == 2 ? "articles" : "courses", id), "collection_num", -1);
						}
					}
				}
				return deleted == 0 ? reply("1", "没有可删除的收藏") : reply("0", "删除成功");
			}
			case "question/savaQuestionFavorite":
			case "question/savaCourseTestQuestionFavorite": {
				int questionId = intParam("questionId");
				if (question(questionId) == null) {
					return reply("1", "题目不存在");
				}
				if (!setMark("qc", questionId, true)) {
					return reply("2", "已经收藏过了");
				}
				// 记下所在的试卷、课程和类型
				JsonObject favorite = mark("qc", questionId);
				for (String key : new String[]{"testpaperId", "courseId", "type"}) {
					favorite.addProperty(key, param(key));
				}
				return reply("0", "收藏成功");
			}
			case "question/cancleQuestionFavarite":
				return setMark("qc", intParam("questionId"), false) ? reply("0", "取消收藏成功") : reply("1", "尚未收藏");
			case "courseStudent/ckgComment":
				// 课程评论：type 2 踩，其余赞
				found = find("courseComments", intParam("commentId"));
				if (found == null || !toggle("ck", found, type == 2 ? "cai_num" : "ckgood_num", true)) {
					return reply("1", found == null ? "评论不存在" : "已经评价过了");
				}
				return reply("0", "评价成功");
			case "courseStudent/courseComment":
			case "courseStudent/addArticleComment": {
				boolean article = api.endsWith("ArticleComment");
				String commentTable = article ? "articleComments" : "courseComments";
				String key = article ? "article_id" : "course_id";
				JsonObject target = find(article ? "articles" : "courses", intParam(article ? "articleId" : "courseId"));
				if (student == null || target == null || param("content").isEmpty()) {
					return reply("1", "评论失败");
				}
				// 文章评论每人一条，再评即修改
				JsonObject old = first(rows(commentTable, row -> article && intOf(row, key) == intOf(target, "id") && intOf(row, "student_id") == studentId));
				if (old == null) {
					table(commentTable).add(obj("id", nextId(), key, intOf(target, "id"), "student_id", studentId, "content", param("content"), "ckgood_num", 0, "create_time", now()));
				} else {
					put(old, "content", param("content"), "create_time", now());
				}
				return reply("0", "评论成功");
			}
			case "wsdx/ckgoodArticle":
			case "courseStudent/cancelArticleStatus":
				// type 1 点赞，2 收藏；ckgoodArticle 设，cancelArticleStatus 取消
				found = find("articles", intParam("articleId"));
				if (found == null || !toggle(type == 1 ? "al" : "ac", found, type == 1 ? "ckgood_num" : "collection_num", api.startsWith("wsdx"))) {
					return reply("1", "操作失败");
				}
				return reply("0", "操作成功");
			case "leiTai/leitaiList":
				for (JsonObject arena : all("arenas")) {
					String state = now().compareTo(textOf(arena, "start_time")) < 0 ? "未开始" : now().compareTo(textOf(arena, "end_time")) > 0 ? "已结束" : "进行中";
					list.add(put(arena.deepCopy(), "status", state));
				}
				return json(list);
			case "leiTai/enterLeitai":
			case "leiTai/buildLeiTai":
			case "leiTai/leiRank":
			case "leiTai/leitaiSubmit": {
				JsonObject arena = find("arenas", intParam("leitaiId"));
				if (arena == null || student == null) {
					return reply("1", "擂台不存在");
				}
				int arenaId = intOf(arena, "id");
				JsonObject paper = find("papers", intOf(arena, "paper_id"));
				boolean submit = api.endsWith("Submit");
				if (submit) {
					table("arenaResults").add(obj("student_id", studentId, "leitai_id", arenaId, "usedTime", intParam("usedTime"), "rightCount", intParam("rightCount"),
							"totalScore", intParam("totalScore"), "create_time", now()));
				}
				List<JsonObject> rank = arenaRank(arenaId);
				JsonObject arenaInfo = reply("0", "", "rankNum", 0, "rankList", rank, "limited_time", paper.get("limited_time"), "question_num", paper.getAsJsonArray("questions").size(),
						"times", rows("arenaResults", row -> intOf(row, "student_id") == studentId && intOf(row, "leitai_id") == arenaId).size());
				for (JsonObject row : rank) {
					if (intOf(row, "student_id") == studentId) {
						arenaInfo.add("rankNum", row.get("rankNum"));
					}
				}
				putAll(arenaInfo, arena);
				if (submit) {
					put(arenaInfo, "usedTime", intParam("usedTime"), "rightCount", intParam("rightCount"), "totalScore", intParam("totalScore"));
				}
				if (api.endsWith("buildLeiTai")) {
					arenaInfo.add("question", paper.get("questions"));
				}
				return arenaInfo;
			}
			case "msgCenter/sysMsgCenter": {
				List<JsonObject> messages = newestFirst(rows("messages", this::visible));
				int unread = 0;
				for (JsonObject message : messages) {
					if (!listed(message, "read", studentId)) {
						unread++;
					}
				}
				return reply("0", "", "msgList", map(messages, this::messageView), "unreadNum", unread);
			}
			case "msgCenter/readMsg":
			case "msgCenter/batchReadMsg":
				// readMsg 带一个 msgId，batchReadMsg 带逗号分隔的 msgIds
				for (int id : idList(param("msgIds", "msgId"))) {
					JsonObject message = find("messages", id);
					if (message == null || !visible(message)) {
						continue;
					}
					if (!listed(message, "read", studentId)) {
						message.getAsJsonArray("read").add(studentId);
					}
					list.add(messageView(message));
				}
				if (list.isEmpty()) {
					return reply("1", "消息不存在");
				}
				return api.endsWith("batchReadMsg") ? reply("0", "操作成功") : put((JsonObject) list.get(0), "error_code", "0");
			case "feedBack/feedBack":
				if (param("info").isEmpty()) {
					return reply("1", "反馈内容不能为空");
				}
				table("feedbacks").add(obj("student_id", studentId, "info", param("info"), "contact", param("contact"), "time", now()));
				return reply("0", "反馈成功");
			case "count/onlineTime": {
				// beginTime 开始、endTime 结束一次在线，值为毫秒时间，不是数字时取当前时间
				String time = param("beginTime", "endTime");
				long millis = time.matches("\\d{10,}") ? Long.parseLong(time) : System.currentTimeMillis();
				// 新的开始先结束本学员未结束的那次
				for (JsonObject session : mine("sessions")) {
					if (longOf(session, "end") == 0) {
						session.addProperty("end", Math.max(millis, longOf(session, "begin")));
					}
				}
				if (params.containsKey("beginTime")) {
					table("sessions").add(obj("student_id", studentId, "begin", millis, "end", 0));
				}
				return reply("0", "");
			}
			case "count/learningData":
			case "count/onlineCount":
			case "count/periodCount": {
				// DataTongji、XueXiJiLuBean、XueShiBean 的字段一并算出；在线时间按天合计，新的一天在前
				Map<String, Long> onlineByDay = new TreeMap<>(Collections.reverseOrder());
				long online = 0;
				for (JsonObject session : mine("sessions")) {
					long begin = longOf(session, "begin");
					long end = longOf(session, "end") == 0 ? System.currentTimeMillis() : longOf(session, "end");
					onlineByDay.merge(new SimpleDateFormat("yyyy-MM-dd").format(new Date(begin)), end - begin, Long::sum);
					online += end - begin;
				}
				for (Map.Entry<String, Long> day : onlineByDay.entrySet()) {
					list.add(obj("date", day.getKey(), "onlineTime", day.getValue() / 60000 + "分钟"));
				}
				// 已完成课程的学时：[必修, 其余]
				int[] period = new int[2];
				for (JsonObject enrolment : mine("courseStudents")) {
					if (finished(enrolment)) {
						period[intOf(enrolment, "is_required") == 1 ? 0 : 1] += intOf(courseOf(enrolment), "period");
					}
				}
				List<JsonObject> exams = rows("sheets", row -> intOf(row, "student_id") == studentId && intOf(row, "exam") == 1 && intOf(row, "submitted") == 1);
				int examCount = exams.size();
				exams.removeIf(sheet -> intOf(sheet, "score") < passScore());
				int[] counts = courseCounts();
				int finishedCount = counts[1] + counts[3] + counts[5];
				int total = counts[0] + counts[2] + counts[4];
				return reply("0", "", "courseNum", total, "finishedCourseNum", finishedCount, "unfinishedCourseNum", total - finishedCount, "examNum", examCount, "passExamNum", exams.size(),
						"totalPeriod", "" + (period[0] + period[1]), "requiredPeriod", "" + period[0], "electivePeriod", "" + period[1],
						"onlineTime", online / 60000 + "分钟", "totalOnlineTime", online / 60000 + "分钟", "onlineList", page(list));
			}
			case "wsdx/myLearning": {
				int[] counts = courseCounts();
				return dataReply("myLearningVO", obj("requiredCourseNum", counts[0], "requiredCourseCompleteNum", counts[1], "electiveCourseNum", counts[2],
						"electiveCourseCompleteNum", counts[3], "electiveCourseRequiredNum", db.getAsJsonObject("settings").get("electiveRequired"),
						"freeCourseNum", counts[4], "freeCourseCompleteNum", counts[5]));
			}
			case "wsdx/categoryColumn":
				return dataReply("categoryColums", table("columns"));
			case "wsdx/guessYouLike":
				// 首页一节只要前四门
				return dataReply("likeCourseBases", head(guessLike(), 4));
			case "wsdx/guessYouLikeList":
				return dataReply("guessLikeCourses", page(guessLike()));
			case "wsdx/topBottom":
				// 每个栏目一节：精品微课（seq 2）、富媒体（seq 3）两节是最新的课程，按文章的字段给出；专题学习（seq 4）一节是推送；
				// 其余是该栏目分类的最新文章（分类 0 取全部）
				for (JsonObject column : all("columns")) {
					int seq = intOf(column, "seq");
					int category = intOf(column, "category_id");
					List<JsonElement> items;
					if (seq == 2 || seq == 3) {
						items = map(newestFirst(rows("courses", course -> seq == 2 || intOf(course, "rich") == 1)), course -> put(pick(course, "id", "ckgood_num", "create_time"),
								"title", course.get("name"), "img", course.get("small_img"), "browse", course.get("viewed_num")));
					} else {
						items = map(newestFirst(rows(seq == 4 ? "pushes" : "articles", row -> seq == 4 || category == 0 || intOf(row, "category_id") == category)), Backend::articleView);
					}
					list.add(obj("titile", column, "articlelist", head(items, 4)));
				}
				return dataReply("resultList", list);
			case "wsdx/personCenter":
				// 本学员的标签
				return dataReply("tagList", student == null ? list : rows("tags", tag -> listed(student, "tags", intOf(tag, "id"))));
			case "wsdx/tagList":
				return dataReply("tagList", table("tags"));
			case "wsdx/addTags":
				if (student == null) {
					return reply("1", "用户不存在");
				}
				// 新选的标签换下原有的
				student.add("tags", new JsonArray());
				for (int id : idList(param("tagIds"))) {
					if (find("tags", id) != null && !listed(student, "tags", id)) {
						student.getAsJsonArray("tags").add(id);
					}
				}
				return reply("0", "保存成功");
			case "wsdx/articleList": {
				int category = intParam("categoryId");
				List<JsonObject> articles = newestFirst(rows("articles", article -> category <= 0 || intOf(article, "category_id") == category));
				return dataReply("articleList", page(map(articles, Backend::articleView)));
			}
			case "wsdx/articleDetail": {
				JsonObject article = find("articles", intParam("articleId"));
				if (article == null) {
					return reply("1", "文章不存在");
				}
				// 相关文章：浏览最多的其他三篇
				List<JsonObject> about = rows("articles", other -> other != article);
				about.sort(Comparator.comparingInt(other -> -intOf(other, "browse")));
				add(article, "browse", 1);
				return dataReply("article", article, "like", mark("al", intOf(article, "id")) == null ? 0 : 1, "collect", mark("ac", intOf(article, "id")) == null ? 0 : 1,
						"aboutCourses", listedCourses(article, Backend::courseBean), "aboutArticles", map(head(about, 3), Backend::articleView));
			}
			case "wsdx/myCommits": {
				// 课程评论（type 1）和文章评论（type 2），新的在前
				List<JsonObject> comments = new ArrayList<>();
				for (JsonObject comment : mine("courseComments")) {
					comments.add(put(commentView(comment), "type", "1", "title", textOf(find("courses", intOf(comment, "course_id")), "name")));
				}
				for (JsonObject comment : mine("articleComments")) {
					comments.add(put(commentView(comment), "type", "2", "title", textOf(find("articles", intOf(comment, "article_id")), "title")));
				}
				comments.sort(Comparator.comparing((JsonObject comment) -> textOf(comment, "create_time")).reversed());
				// CommentActivity 以 null 判断没有更多
				JsonArray onePage = page(comments);
				return dataReply("myCommentList", onePage.size() == 0 ? null : onePage);
			}
			case "wsdx/pushList":
				return dataReply("pushList", page(map(newestFirst(all("pushes")), Backend::articleView)));
			case "wsdx/pushDetail":
				found = find("pushes", intParam("pushId"));
				if (found == null) {
					return dataReply("pushVO", null);
				}
				return dataReply("pushVO", obj("push", articleView(found), "courses", page(listedCourses(found, Backend::filterCourse))));
			case "wsdx/richCourseList":
				return dataReply("richCourses", page(map(rows("courses", course -> intOf(course, "rich") == 1), Backend::filterCourse)));
			case "wsdx/ClassRoomList":
				return dataReply("classRoomList", map(all("classRooms"), room -> pick(room, "id", "name", "start_date", "end_date", "address", "teacher")));
			case "wsdx/ClassRoomDetail":
				found = find("classRooms", intParam("classRoomId"));
				if (found == null) {
					return reply("1", "课堂不存在");
				}
				return dataReply("classRoom", pick(found, "id", "name", "start_date", "end_date", "address", "teacher", "content"),
						"classRoomResourceList", found.get("resources"), "classRoomPlanList", found.get("plans"));
			case "wsdx/creditRankList": {
				// 第 0 行是本人（游客也有一行），其后是前十名
				List<JsonObject> students = all("students");
				students.sort(Comparator.comparingInt(other -> -credit(other)));
				JsonObject self = student != null ? student : obj("id", 0, "name", "游客", "little_img", "", "credit", 0);
				list.add(obj("rankNum", students.indexOf(student) + 1, "student", studentView(self)));
				for (int i = 0; i < students.size() && i < 10; i++) {
					list.add(obj("rankNum", i + 1, "student", studentView(students.get(i))));
				}
				return dataReply("rankList", list);
			}
			case "wsdx/communityCreditRankList":
				// 各单位学员的平均智贝，高的在前
				for (JsonObject org : all("orgs")) {
					List<JsonObject> members = rows("students", row -> intOf(row, "org_id") == intOf(org, "id"));
					double sum = 0;
					for (JsonObject member : members) {
						sum += credit(member);
					}
					list.add(obj("credit", members.isEmpty() ? 0.0 : sum / members.size(), "org", org));
				}
				list.sort(Comparator.comparingDouble(row -> -row.getAsJsonObject().get("credit").getAsDouble()));
				return dataReply("rankList", list);
			default:
				return null;
		}
	}
}
