/*
 * Turns JSON array text into model objects and display strings, with one static method per
 * response type and no state of its own. Each method except the last parses the whole string as a
 * JSONArray. It then either reads only element 0 into one object, or walks every element in array
 * order into a new list, copying named string fields through setters. The only shared state
 * touched is the static unread-message counter on UserActivity, which jsonParserGetMessage
 * increments. jsonParserJingWei instead slices the raw text by position without parsing it as
 * JSON.
 */
package com.renlafen.insure.biz;

import com.renlafen.insure.model.Appraisa;
import com.renlafen.insure.model.Appraisas;
import com.renlafen.insure.model.Bear;
import com.renlafen.insure.model.Drug;
import com.renlafen.insure.model.Dynamic;
import com.renlafen.insure.model.DynamicDetail;
import com.renlafen.insure.model.EndowmentInsurance;
import com.renlafen.insure.model.Health;
import com.renlafen.insure.model.HealthQuery;
import com.renlafen.insure.model.HomeHealthInsurancePay;
import com.renlafen.insure.model.JobInjury;
import com.renlafen.insure.model.MedicalRecord;
import com.renlafen.insure.model.Message;
import com.renlafen.insure.model.OldAgeMoney;
import com.renlafen.insure.model.OldAgeMoneyQuery;
import com.renlafen.insure.model.PayWay;
import com.renlafen.insure.model.Retire;
import com.renlafen.insure.model.ShowMap;
import com.renlafen.insure.model.User;
import com.renlafen.insure.model.UserInformation;
import com.renlafen.insure.model.Userretire01;
import com.renlafen.insure.model.Viewfeedbackitem;
import com.renlafen.insure.model.employedAndUnemployed;
import com.renlafen.insure.model.employedAssistObject;
import com.renlafen.insure.model.employedCheckIn;
import com.renlafen.insure.model.expediteEmployedSubsidize;
import com.renlafen.insure.model.unemployedCheckIn;
import com.renlafen.insure.model.unemployedInsurance;
import com.renlafen.insure.model.unemployedRecord;
import com.renlafen.insure.ui.user.UserActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods come in two shapes. Single-record methods read element 0 and ignore any later elements,
 * so an empty array makes getJSONObject(0) throw JSONException. List methods keep one entry per
 * element, so an empty array yields an empty list.
 */
public class JsonParserFactory {

	
	
	// 个人就医记录
	public static List<MedicalRecord> jsonParserMedicalRecord(String jsonStr)
			throws JSONException {
		// One MedicalRecord per element, in array order. If any element lacks amount, mename,
		// price or psrate, getString throws JSONException and the whole list is lost, not just
		// that entry.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<MedicalRecord> list = new ArrayList<MedicalRecord>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			MedicalRecord medicalRecord = new MedicalRecord();
			medicalRecord.setAmount(jo.getString("amount"));
			medicalRecord.setMename(jo.getString("mename"));
			medicalRecord.setPrice(jo.getString("price"));
			medicalRecord.setPsrate(jo.getString("psrate"));
			list.add(medicalRecord);
		}
		return list;
	}
	
	
	
	// 得到照片的url
	public static List<String> jsonParserImage(String jsonStr)
			throws JSONException {
		// Flattens the photo fields. Every element contributes exactly three strings, in the order
		// paddr1, paddr2, paddr3. An array of 2 elements yields 6 entries, and the entries for
		// element k sit at indexes 3k to 3k+2.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			list.add(jo.getString("paddr1"));
			list.add(jo.getString("paddr2"));
			list.add(jo.getString("paddr3"));
		}
		return list;
	}

	// 失业保险信息查询
	public static unemployedInsurance jsonParserunemployedInsurance(
			String jsonStr) throws JSONException {
		// Single-record parse: only element 0 is read. All six fields, including the month counts,
		// are stored as raw strings with no numeric conversion.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		unemployedInsurance people = new unemployedInsurance();
		people.setXsksny(jo.getString("xsksny"));
		people.setXsjsny(jo.getString("xsjsny"));
		people.setYxsys1(jo.getString("yxsys1"));
		people.setYxsys2(jo.getString("yxsys2"));
		people.setSyys(jo.getString("syys"));
		people.setXszt(jo.getString("xszt"));
		return people;
	}

	// 促进就业补贴
	public static expediteEmployedSubsidize jsonParserexpediteEmployedSubsidize(
			String jsonStr) throws JSONException {
		// Same element-0 pattern. btje is copied as text, so any amount formatting in the response
		// reaches the model unchanged.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		expediteEmployedSubsidize people = new expediteEmployedSubsidize();
		people.setBtlx(jo.getString("btlx"));
		people.setXskssj(jo.getString("xskssj"));
		people.setXsjssj(jo.getString("xsjssj"));
		people.setBtje(jo.getString("btje"));
		people.setJbjg(jo.getString("jbjg"));
		return people;
	}

	// 就业援助对象认定
	public static employedAssistObject jsonParseremployedAssistObject(
			String jsonStr) throws JSONException {
		// Reads four fields of element 0. sfyx is kept as the raw string, and nothing here
		// interprets it as a flag.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		employedAssistObject people = new employedAssistObject();
		people.setRdjg(jo.getString("rdjg"));
		people.setYzdx(jo.getString("yzdx"));
		people.setRdsj(jo.getString("rdsj"));
		people.setSfyx(jo.getString("sfyx"));
		return people;
	}

	// 失业档案状态查询
	public static unemployedRecord jsonParserunemployedRecord(String jsonStr)
			throws JSONException {
		// If the response lacks any of dah, dajsyy, cdrq or ygzdw, the call fails as a whole
		// rather than leaving that field unset.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		unemployedRecord people = new unemployedRecord();
		people.setDah(jo.getString("dah"));
		people.setDajsyy(jo.getString("dajsyy"));
		people.setCdrq(jo.getString("cdrq"));
		people.setYgzdw(jo.getString("ygzdw"));
		return people;
	}

	// 失业登记
	public static unemployedCheckIn jsonParserunemployedCheckIn(String jsonStr)
			throws JSONException {
		// Copies the four check-in fields of element 0 as received, with no trimming or date
		// handling.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		unemployedCheckIn people = new unemployedCheckIn();
		people.setSydjrq(jo.getString("sydjrq"));
		people.setSyyy(jo.getString("syyy"));
		people.setYdwmcj(jo.getString("ydwmcj"));
		people.setSylb(jo.getString("sylb"));
		return people;
	}

	// 就业登记
	public static employedCheckIn jsonParseremployedCheckIn(String jsonStr)
			throws JSONException {
		// The contract start and end values, htkssj and htjssj, are copied as plain strings. No
		// check is made that one precedes the other.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		employedCheckIn people = new employedCheckIn();
		people.setJyrq(jo.getString("jyrq"));
		people.setDwmc(jo.getString("dwmc"));
		people.setHtkssj(jo.getString("htkssj"));
		people.setHtjssj(jo.getString("htjssj"));
		people.setYgxs(jo.getString("ygxs"));
		return people;
	}

	// 就业失业登记证
	public static employedAndUnemployed jsonParseremployedAndUnemployed(
			String jsonStr) throws JSONException {
		// Reads three fields of element 0. A missing key throws JSONException before the object is
		// returned.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		employedAndUnemployed people = new employedAndUnemployed();
		people.setJydjz(jo.getString("jydjz"));
		people.setFzjg(jo.getString("fzjg"));
		people.setFzrq(jo.getString("fzrq"));
		return people;
	}

	// 基本信息
	public static User jsonParserUser(String jsonStr) throws JSONException {
		// Fills User from the same twelve keys that jsonParserHealthInsuranceMessage reads into
		// Health, so a single response format feeds both types.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		User people = new User();
		people.setIscode(jo.getString("iscode"));
		people.setPsname(jo.getString("psname"));
		people.setCpname(jo.getString("cpname"));
		people.setSacode(jo.getString("sacode"));
		people.setPstype(jo.getString("pstype"));
		people.setMdtype(jo.getString("mdtype"));
		people.setCyfd(jo.getString("cyfd"));
		people.setCyaclffd(jo.getString("cyaclffd"));
		people.setPsacfdxj(jo.getString("psacfdxj"));
		people.setCyacfdxj(jo.getString("cyacfdxj"));
		people.setPsacfd(jo.getString("psacfd"));
		people.setPsmdmz(jo.getString("psmdmz"));
		return people;
	}

	// 基本信息
	public static UserInformation jsonParserUserInformation(String jsonStr)
			throws JSONException {
		// Reads nineteen keys of element 0. The marker fields such as ylbs, ybbs, gsbs, ngsybs and
		// sybs are stored as text, and any meaning they have is decided by the caller.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		UserInformation people = new UserInformation();
		people.setIscode(jo.getString("iscode"));
		people.setPsname(jo.getString("psname"));
		people.setBdate(jo.getString("bdate"));
		people.setTel(jo.getString("tel"));
		people.setMtel(jo.getString("mtel"));
		people.setZip(jo.getString("zip"));
		people.setAddress(jo.getString("address"));
		people.setCpname(jo.getString("cpname"));
		people.setRylb(jo.getString("rylb"));
		people.setPsstatus(jo.getString("psstatus"));
		people.setSacode(jo.getString("sacode"));
		people.setYlbs(jo.getString("ylbs"));
		people.setYbbs(jo.getString("ybbs"));
		people.setGsbs(jo.getString("gsbs"));
		people.setNgsybs(jo.getString("ngsybs"));
		people.setSybs(jo.getString("sybs"));
		people.setJmyb(jo.getString("jmyb"));
		people.setJmyl(jo.getString("jmyl"));
		people.setZdyl(jo.getString("zdyl"));
		return people;
	}

	// 获取消息，并统计未读消息数
	public static List<Message> jsonParserGetMessage(String jsonStr)
			throws JSONException {
		// Builds one Message per element and, as a side effect, raises the shared unread counter
		// while walking the array.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<Message> list = new ArrayList<Message>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			Message message = new Message();
			message.setRcode(jo.getString("rcode"));
			message.setSddate(jo.getString("sddate"));
			message.setRtitle(jo.getString("rtitle"));
			message.setSvalid(jo.getString("svalid"));
			
			// A message counts as unread only when svalid equals exactly the string "1". Any other
			// value, such as "0" or " 1" with a space, is not counted.
			if(jo.getString("svalid").equals("1")){
				// Adds to a static counter on UserActivity that this method never resets, so
				// parsing the same response twice counts its unread messages twice. With three
				// elements whose svalid values are 1, 0, 1, the counter rises by 2. If a later
				// element then throws, the increments already made remain even though no list is
				// returned.
				UserActivity.unReadMessageNumber ++ ;
			}
			
			list.add(message);
		}
		return list;
	}

	// 大厅繁忙程度
	public static List<String> jsonParserBusy(String jsonStr)
			throws JSONException {
		// Turns element 0 into exactly five display lines, in a fixed order: waiting count, served
		// count, average wait, shortest wait, longest wait.
		JSONArray ja = new JSONArray(jsonStr);
		List<String> list = new ArrayList<String>();
		JSONObject jo = ja.getJSONObject(0);
		// Values are concatenated between a label and a unit exactly as received, so a zzdhrs of
		// 12 produces the waiting-count label, then 12, then the person unit.
		list.add("正在等候人数：" + jo.getString("zzdhrs") + "人");
		list.add("已经服务人数：" + jo.getString("yjfwrs") + "人");
		list.add("大厅顾客平均等候时长：" + jo.getString("pjdhsj") + "分钟");
		list.add("等候最少时间：" + jo.getString("dhzssj") + "分钟");
		list.add("等候最长时间：" + jo.getString("dhzcsj") + "分钟");

		return list;
	}

	// 缴费方式
	public static List<PayWay> jsonParserPayWay(String jsonStr)
			throws JSONException {
		// One PayWay per element. It reads the rcode and rtitle key names that messages also use,
		// plus rkey.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<PayWay> list = new ArrayList<PayWay>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			PayWay message = new PayWay();
			message.setRcode(jo.getString("rcode"));
			message.setRtitle(jo.getString("rtitle"));
			message.setRkey(jo.getString("rkey"));

			list.add(message);
		}
		return list;
	}

	// 医疗保险基本信息
	public static Health jsonParserHealthInsuranceMessage(String jsonStr)
			throws JSONException {
		// Uses the identical key set as jsonParserUser. A change to these response keys has to be
		// made in both methods.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		Health people = new Health();
		people.setIscode(jo.getString("iscode"));
		people.setPsname(jo.getString("psname"));
		people.setCpname(jo.getString("cpname"));
		people.setSacode(jo.getString("sacode"));
		people.setPstype(jo.getString("pstype"));
		people.setMdtype(jo.getString("mdtype"));
		people.setCyfd(jo.getString("cyfd"));
		people.setCyaclffd(jo.getString("cyaclffd"));
		people.setPsacfdxj(jo.getString("psacfdxj"));
		people.setCyacfdxj(jo.getString("cyacfdxj"));
		people.setPsacfd(jo.getString("psacfd"));
		people.setPsmdmz(jo.getString("psmdmz"));
		return people;
	}

	// 养老保险基本信息
	public static Retire jsonParserRetire(String jsonStr) throws JSONException {
		// Copies eight fields of element 0. The aac, aae, aab and eae keys go into setters of the
		// same names without conversion.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		Retire people = new Retire();
		people.setIscode(jo.getString("iscode"));
		people.setPsname(jo.getString("psname"));
		people.setAac004(jo.getString("aac004"));
		people.setAac006(jo.getString("aac006"));
		people.setEae003(jo.getString("eae003"));
		people.setAaf015(jo.getString("aaf015"));
		people.setAab004(jo.getString("aab004"));
		people.setSacode(jo.getString("sacode"));
		return people;
	}

	// 退休信息，日期只取前10位
	public static Userretire01 jsonParserRetire01(String jsonStr)
			throws JSONException {
		// Unlike most parsers here, every field is trimmed before it is stored.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		Userretire01 people = new Userretire01();
		// Each date is trimmed and then cut to its first 10 characters, so a trimmed 19-character
		// value keeps characters 0 to 9. A trimmed value shorter than 10 characters throws
		// StringIndexOutOfBoundsException, which is not a JSONException.
		people.setWkdate(jo.getString("wkdate").trim().substring(0, 10));
		people.setRtdate(jo.getString("rtdate").trim().substring(0, 10));
		// The remaining fields are only trimmed, not shortened, so surrounding spaces from the
		// response never reach the model.
		people.setTotyears(jo.getString("totyears").trim());
		people.setRtname(jo.getString("rtname").trim());
		people.setMdtype(jo.getString("mdtype").trim());
		people.setPymount(jo.getString("pymount").trim());
		people.setYlarfd(jo.getString("ylarfd").trim());
		people.setBtpyfd(jo.getString("btpyfd").trim());
		people.setYlpyfd(jo.getString("ylpyfd").trim());
		people.setSumpyfd(jo.getString("sumpyfd").trim());
		return people;
	}

	// 养老金个人账户查询
	public static List<OldAgeMoney> jsonParserGetOldAgeMoney(String jsonStr)
			throws JSONException {
		// One OldAgeMoney per element, reading the aae-prefixed keys directly into the setters of
		// the same names.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<OldAgeMoney> list = new ArrayList<OldAgeMoney>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			OldAgeMoney message = new OldAgeMoney();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			message.setAae002(jo.getString("aae002"));
			message.setAae019j(jo.getString("aae019j"));
			message.setAae019tz(jo.getString("aae019tz"));
			message.setAae019h(jo.getString("aae019h"));
			list.add(message);
		}
		return list;
	}

	// 个人账户历史查询
	public static List<OldAgeMoney> jsonParserGetOldAgeMoney01(String jsonStr)
			throws JSONException {
		// Fills the same OldAgeMoney type as jsonParserGetOldAgeMoney, so code that consumes that
		// list can consume this one too.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<OldAgeMoney> list = new ArrayList<OldAgeMoney>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			OldAgeMoney message = new OldAgeMoney();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			// The keys differ from the setter names. acym goes into Aae002, bf into Aae019j, gd
			// into Aae019tz and hj into Aae019h. Changing a key here must keep this mapping.
			message.setAae002(jo.getString("acym"));
			message.setAae019j(jo.getString("bf"));
			message.setAae019tz(jo.getString("gd"));
			message.setAae019h(jo.getString("hj"));
			list.add(message);
		}
		return list;
	}

	// 查询个人用药记录
	public static List<Drug> jsonParserGetDrugLogList(String jsonStr)
			throws JSONException {
		// One Drug per element with twelve string fields. The rates curate, psrate, txpsrate and
		// lxpsrate stay as text. rn is copied like any other field, and list order is array order,
		// not rn order.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<Drug> list = new ArrayList<Drug>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			Drug message = new Drug();
			message.setMecode(jo.getString("mecode"));
			message.setMename(jo.getString("mename"));
			message.setLtnname(jo.getString("ltnname"));
			message.setCutype(jo.getString("cutype"));
			message.setMeshape(jo.getString("meshape"));
			message.setMetype(jo.getString("metype"));
			message.setCurate(jo.getString("curate"));
			message.setPsrate(jo.getString("psrate"));
			message.setTxpsrate(jo.getString("txpsrate"));
			message.setLxpsrate(jo.getString("lxpsrate"));
			message.setLimflag(jo.getString("limflag"));
			message.setRn(jo.getString("rn"));
			list.add(message);
		}
		return list;
	}

	// 生育保险信息查询
	public static List<Bear> jsonParserBearList(String jsonStr)
			throws JSONException {
		// One Bear per element. The amounts bxje and hj are kept as strings, so any summing is
		// left to the caller.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<Bear> list = new ArrayList<Bear>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			Bear message = new Bear();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			message.setOpdate(jo.getString("opdate"));
			message.setFbcode(jo.getString("fbcode"));
			message.setFbsub(jo.getString("fbsub"));
			message.setMesub(jo.getString("mesub"));
			message.setBxje(jo.getString("bxje"));
			message.setHj(jo.getString("hj"));
			list.add(message);
		}
		return list;
	}

	// 个人养老金发放查询
	public static List<OldAgeMoneyQuery> jsonParserOldAgePayList(String jsonStr)
			throws JSONException {
		// One OldAgeMoneyQuery per element. The three eae254 amounts are copied as text, in the
		// order j, z, h.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<OldAgeMoneyQuery> list = new ArrayList<OldAgeMoneyQuery>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			OldAgeMoneyQuery message = new OldAgeMoneyQuery();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			message.setAae001(jo.getString("aae001"));
			message.setAab004(jo.getString("aab004"));
			message.setEae254j(jo.getString("eae254j"));
			message.setEae254z(jo.getString("eae254z"));
			message.setEae254h(jo.getString("eae254h"));
			list.add(message);
		}
		return list;
	}

	// 就医费用查询
	public static List<HealthQuery> jsonParserheHealthQueryList(String jsonStr)
			throws JSONException {
		// Every element must carry all seventeen keys, including read. One element missing any of
		// them makes the whole call throw JSONException.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<HealthQuery> list = new ArrayList<HealthQuery>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			HealthQuery message = new HealthQuery();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			message.setCuflag(jo.getString("cuflag"));
			message.setHiname(jo.getString("hiname"));
			message.setSumfd(jo.getString("sumfd"));
			message.setMdfd(jo.getString("mdfd"));
			message.setBxfd(jo.getString("bxfd"));
			message.setSimdfd(jo.getString("simdfd"));
			message.setSihpfd(jo.getString("sihpfd"));
			message.setPscyacfd(jo.getString("pscyacfd"));
			message.setPslyacfd(jo.getString("pslyacfd"));
			message.setOfhpfd(jo.getString("ofhpfd"));
			message.setPspyfd(jo.getString("pspyfd"));
			message.setOpdate(jo.getString("opdate"));
			message.setYbillcode(jo.getString("ybillcode"));
			message.setMdseno(jo.getString("mdseno"));
			message.setRead(jo.getString("read"));
			list.add(message);
		}
		return list;
	}

	// 医疗保险账户查询
	public static List<HomeHealthInsurancePay> jsonParserHealthInsurancePayList(
			String jsonStr) throws JSONException {
		// One HomeHealthInsurancePay per element. The arcpfd and arpsfd amounts are strings,
		// exactly as in the endowment parser below.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<HomeHealthInsurancePay> list = new ArrayList<HomeHealthInsurancePay>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			HomeHealthInsurancePay message = new HomeHealthInsurancePay();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			message.setCpname(jo.getString("cpname"));
			message.setYsym(jo.getString("ysym"));
			message.setAcym(jo.getString("acym"));
			message.setArcpfd(jo.getString("arcpfd"));
			message.setArpsfd(jo.getString("arpsfd"));
			list.add(message);
		}
		return list;
	}

	// 工伤信息查询
	public static List<JobInjury> jsonParserJobInjuryList(String jsonStr)
			throws JSONException {
		// Reads only four fields per element, leaving any other JobInjury fields unset.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<JobInjury> list = new ArrayList<JobInjury>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			JobInjury message = new JobInjury();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			message.setOpdate(jo.getString("opdate"));
			message.setHj(jo.getString("hj"));
			list.add(message);
		}
		return list;
	}

	// 养老保险账户查询
	public static List<EndowmentInsurance> jsonParserEndowmentInsurance(
			String jsonStr) throws JSONException {
		// One EndowmentInsurance per element with fourteen fields. ftflag and reflag are stored as
		// raw text, and nothing here acts on them.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<EndowmentInsurance> list = new ArrayList<EndowmentInsurance>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			EndowmentInsurance message = new EndowmentInsurance();
			message.setIscode(jo.getString("iscode"));
			message.setPsname(jo.getString("psname"));
			message.setYsym(jo.getString("ysym"));
			message.setAcym(jo.getString("acym"));
			message.setFtym(jo.getString("ftym"));
			message.setRewage(jo.getString("rewage"));
			message.setArcpfd(jo.getString("arcpfd"));
			message.setArpsfd(jo.getString("arpsfd"));
			message.setArfd05(jo.getString("arfd05"));
			message.setArfd07(jo.getString("arfd07"));
			message.setCpname(jo.getString("cpname"));
			message.setSacode(jo.getString("sacode"));
			message.setFtflag(jo.getString("ftflag"));
			message.setReflag(jo.getString("reflag"));
			list.add(message);
		}
		return list;
	}

	// 医生详情及评价汇总
	public static Viewfeedbackitem jsonParserViewfeedbackitem(String jsonStr)
			throws JSONException {
		// Single-record parse of element 0. The counts hps, zps and cps and the rate hpl stay as
		// strings.
		JSONArray ja = new JSONArray(jsonStr);
		JSONObject jo = ja.getJSONObject(0);
		Viewfeedbackitem message = new Viewfeedbackitem();
		message.setYscc(jo.getString("yscc"));
		message.setDocname(jo.getString("docname"));
		message.setDepname(jo.getString("depname"));
		message.setHiname(jo.getString("hiname"));
		message.setPbsj(jo.getString("pbsj"));
		message.setZc(jo.getString("zc"));
		message.setZhpf(jo.getString("zhpf"));
		message.setHps(jo.getString("hps"));
		message.setZps(jo.getString("zps"));
		message.setCps(jo.getString("cps"));
		message.setHpl(jo.getString("hpl"));
		// The key read is txdz while the setter is setTxurl, so a rename on either side needs this
		// line updated.
		message.setTxurl(jo.getString("txdz"));

		return message;
	}

	// 医生评价
	public static List<Appraisas> jsonParserAppraisasList(String jsonStr)
			throws JSONException {
		// One Appraisas per element. hicode is read here, while the detail parser above reads only
		// hiname.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<Appraisas> list = new ArrayList<Appraisas>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			Appraisas message = new Appraisas();
			message.setDoccode(jo.getString("doccode"));
			message.setDocname(jo.getString("docname"));
			message.setDepname(jo.getString("depname"));
			message.setHicode(jo.getString("hicode"));
			message.setHiname(jo.getString("hiname"));
			message.setZc(jo.getString("zc"));
			list.add(message);
		}
		return list;
	}

	// 评价
	public static List<Appraisa> jsonParserAppraisaList(String jsonStr)
			throws JSONException {
		// One Appraisa per element. The score fields zp, lx, td, fy and hj are copied as text, and
		// no total is computed.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<Appraisa> list = new ArrayList<Appraisa>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			Appraisa message = new Appraisa();
			message.setPjrq(jo.getString("pjrq"));
			message.setZp(jo.getString("zp"));
			message.setLx(jo.getString("lx"));
			message.setTd(jo.getString("td"));
			message.setFy(jo.getString("fy"));
			message.setHj(jo.getString("hj"));
			message.setNr(jo.getString("nr"));
			message.setXm(jo.getString("xm"));
			list.add(message);
		}
		return list;
	}

	// 查医院
	public static List<ShowMap> jsonParserShowMapList(String jsonStr)
			throws JSONException {
		// Builds one ShowMap per hospital element, and every element is added whether or not it
		// has coordinates.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<ShowMap> list = new ArrayList<ShowMap>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			ShowMap message = new ShowMap();
			// Name and address are trimmed, but the coordinate strings checked below are not.
			message.setHiname(jo.getString("hiname").trim());
			message.setAddr(jo.getString("addr").trim());
			// When either lng or lat is the empty string, neither coordinate is set and both keep
			// whatever ShowMap holds by default. Only when both are non-empty are they parsed, so
			// "116.4" becomes 116.4. A non-numeric value throws NumberFormatException instead.
			if ("".equals(jo.getString("lng"))
					|| "".equals(jo.getString("lat"))) {

			} else {
				message.setJingdu(Double.parseDouble(jo.getString("lng")));
				message.setWeidu(Double.parseDouble(jo.getString("lat")));
			}
			message.setYyjs(jo.getString("yyjs"));
			message.setYydj(jo.getString("yydj"));
			message.setTel(jo.getString("tel"));
			message.setYywz(jo.getString("yywz"));
			message.setHicode(jo.getString("hicode"));
			list.add(message);
		}
		return list;
	}

	// 新闻详情
	public static DynamicDetail jsonParserDynamicDetailList(String jsonStr)
			throws JSONException {
		// Reads element 0 only and returns that single DynamicDetail. This parser reads xwnr,
		// where the list parser below reads nrgy, so detail and list entries fill different text
		// fields.
		JSONArray ja = new JSONArray(jsonStr);
		List<DynamicDetail> list = new ArrayList<DynamicDetail>();
		JSONObject jo = ja.getJSONObject(0);
		DynamicDetail message = new DynamicDetail();
		message.setXwid(jo.getString("xwid"));
		message.setFbrq(jo.getString("fbrq"));
		message.setLy(jo.getString("ly"));
		message.setXwnr(jo.getString("xwnr"));
		message.setXwbt(jo.getString("xwbt"));
		message.setZz(jo.getString("zz"));
		list.add(message);

		return message;
	}

	// 新闻列表
	public static List<Dynamic> jsonParserDynamicList(String jsonStr)
			throws JSONException {
		// One Dynamic per element, in array order. rn is copied as a string, and no sorting is
		// applied here.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<Dynamic> list = new ArrayList<Dynamic>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			Dynamic message = new Dynamic();
			message.setXwid(jo.getString("xwid"));
			message.setFbrq(jo.getString("fbrq"));
			message.setLy(jo.getString("ly"));
			message.setNrgy(jo.getString("nrgy"));
			message.setRn(jo.getString("rn"));
			message.setXwbt(jo.getString("xwbt"));
			message.setZz(jo.getString("zz"));
			list.add(message);
		}

		return list;
	}

	// 社保经办机构位置，跳过没有地址的记录
	public static List<ShowMap> jsonParserSocialShowMapList(String jsonStr)
			throws JSONException {
		// Builds ShowMap entries for offices, using different keys from the hospital parser.
		JSONArray ja = new JSONArray(jsonStr);
		int jaSize = ja.length();
		List<ShowMap> list = new ArrayList<ShowMap>();
		for (int i = 0; i < jaSize; i++) {
			JSONObject jo = ja.getJSONObject(i);
			ShowMap message = new ShowMap();
			// aab301 becomes the name and aae006 the address, stored without trimming, unlike the
			// hospital parser.
			message.setHiname(jo.getString("aab301"));
			message.setAddr(jo.getString("aae006"));
			// Coordinates are parsed before the address check. An element with an empty or
			// non-numeric lng or lat therefore throws NumberFormatException even if its address is
			// empty and it would have been skipped.
			message.setJingdu(Double.parseDouble(jo.getString("lng")));
			message.setWeidu(Double.parseDouble(jo.getString("lat")));
			// Only elements with a non-empty aae006 are kept, so three elements with one empty
			// address give a list of two. An address made only of spaces is not empty and is kept.
			if(!jo.getString("aae006").equals("")){
				list.add(message);
			}
		}
		return list;
	}

	// 截取 "location" 到 "location_type" 之间的经纬度文本
	public static String jsonParserJingWei(String jsonStr) throws JSONException {
		// Works on the raw text with indexOf rather than a JSON parser, so a match can also occur
		// inside a string value. Because location_type itself contains location, the first match
		// of location lies at or before the start of location_type. If that first match is the
		// start of location_type, the result is empty.
		int indexbegin = jsonStr.indexOf("location");
		int indexend = jsonStr.indexOf("location_type");
		// The slice starts at the word location and stops just before location_type. For text like
		// {"location":{"lat":1.5,"lng":2.5},"location_type":"A"}, the result is
		// location":{"lat":1.5,"lng":2.5}," with the key name and trailing separator included. If
		// either word is absent, indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException rather than JSONException.
		String result = jsonStr.substring(indexbegin, indexend);
		// Prints the slice to standard output on every call, before returning it unchanged.
		System.out.println("解析--->" + result);
		return result;
	}
}
