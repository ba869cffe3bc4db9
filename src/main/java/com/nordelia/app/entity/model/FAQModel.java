/*
 * Groups a list of FAQItemBean entries under a type string and an int typeSource. The outer fields
 * are public and have no accessors. Each item exposes its question, answer, type and signText
 * through both public fields and getters and setters, plus a private expand flag.
 */
package com.nordelia.app.entity.model;

import com.braratra.library.bean.BaseBean;

import java.util.List;

public class FAQModel extends BaseBean {
  public int typeSource;
  public String type;
  /**
   * Public and unguarded, so it may be null and any holder of the object can replace it.
   */
  public List<FAQItemBean> faqList;

  public static class FAQItemBean {
    public String question;
    public String answer;
    public String type;
    public String signText;

    public String getAnswer() {
      return answer;
    }

    public String getQuestion() {
      return question;
    }

    public String getSignText() {
      return signText;
    }

    public String getType() {
      return type;
    }

    public boolean isExpand() {
      return isExpand;
    }

    public void setAnswer(String answer) {
      this.answer = answer;
    }

    public void setExpand(boolean expand) {
      isExpand = expand;
    }

    public void setQuestion(String question) {
      this.question = question;
    }

    public void setSignText(String signText) {
      this.signText = signText;
    }

    public void setType(String type) {
      this.type = type;
    }

    /**
     * Defaults to false, so isExpand returns false for each new item until setExpand(true) is
     * called.
     */
    private boolean isExpand;
  }
}
