package com.fentenix.info;

import android.util.Log;

import org.json.JSONObject;

/**
 * 用户属性信息
 * 
 */

public final class UserInfo {
	
	/**
	 * 用户id
	 */
	private String userId = "";

	/**
	 * 年龄
	 */
	private String age = "";

	//性别
	private String gender = "";

	//等级
	private String level = "";
	
	//角色
	private String role = "";
	
	//服务器
	private String server = "";

	/**
	 * construct UserInfo object
	 */
	public UserInfo() {

	}

	/**
	 * construct userinfo object
	 * 
	 * @param userId
	 *            用户id
	 * @param age
	 *            年龄
	 * @param gender
	 *            性别
	 * @param level
	 *            等级
	 * @param role
	 * 			  角色
	 * @param server
	 * 			  服务器
	 */
	public UserInfo(String userId, String age, String gender, String level,
			String role, String server) {

		this.userId = userId;
		this.age = age;
		this.gender = gender;
		this.level = level;
		this.role = role;
		this.server = server;

	}

	/**
	 * @return json对象，失败时为null
	 */
	public final JSONObject toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("userId", userId);
			json.put("age", age);
			json.put("gender", gender);
			json.put("level", level);
			json.put("role", role);
			json.put("server", server);
		} catch (Exception e) {
			Log.e("UserInfo", "to jason fail why?", e);
			json = null;
		}

		return json;
	}

}
