/*
 * Holds the experience and points from a sign-in as Integer, so each stays null until it is set.
 */
package com.baidu.hui.json.signin;

public class SignInResultBean {

	private Integer exp;
	private Integer points;

	public Integer getExp() {
		return exp;
	}

	public Integer getPoints() {
		return points;
	}

	public void setExp(Integer exp) {
		this.exp = exp;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

}
