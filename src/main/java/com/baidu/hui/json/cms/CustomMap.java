/*
 * Holds five String fields for a hot-topic entry, each null until its setter runs, with a getter
 * and setter per field and no other logic.
 */
package com.baidu.hui.json.cms;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or renaming a field changes it, and older serialized copies then
 * fail to load.
 */
public class CustomMap implements Serializable{
	
	/**	图片	*/
	private String hottopicsrc;

	/**	标题	*/
	private String hottopicattr;
	
	/**	副标题	*/
	private String hottopicsubtitle;
	
	/**	渠道	*/
	private String hottopicchannel;
	
	/**	类型	*/
	private String hottopictype;
	
	public String getHottopicattr() {
		return hottopicattr;
	}

	public String getHottopicchannel() {
		return hottopicchannel;
	}

	public String getHottopicsrc() {
		return hottopicsrc;
	}

	public String getHottopicsubtitle() {
		return hottopicsubtitle;
	}

	public String getHottopictype() {
		return hottopictype;
	}

	public void setHottopicattr(String hottopicattr) {
		this.hottopicattr = hottopicattr;
	}

	public void setHottopicchannel(String hottopicchannel) {
		this.hottopicchannel = hottopicchannel;
	}

	public void setHottopicsrc(String hottopicsrc) {
		this.hottopicsrc = hottopicsrc;
	}

	public void setHottopicsubtitle(String hottopicsubtitle) {
		this.hottopicsubtitle = hottopicsubtitle;
	}

	public void setHottopictype(String hottopictype) {
		this.hottopictype = hottopictype;
	}
}
