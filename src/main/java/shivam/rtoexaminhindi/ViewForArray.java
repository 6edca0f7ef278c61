/*
 * Holds one database entry for the lists: question text, three option texts, the answer letter and
 * an image number, passed through plain getters and setters.
 */
package shivam.rtoexaminhindi;

public class ViewForArray {
	String ans;
	String opt_a;
	String opt_b;
	String opt_c;
	String question;
	/**
	 * 0 means no image; SymbolFragment hides the image view for it.
	 */
	int img;

	public void setQuestion(String question) {
		this.question = question;
	}
	public String getQuestion() {
		return question;
	}
	public void setOpt_a(String opt_a) {
		this.opt_a = opt_a;
	}
	public String getOpt_a() {
		return opt_a;
	}
	public void setOpt_b(String opt_b) {
		this.opt_b = opt_b;
	}
	public String getOpt_b() {
		return opt_b;
	}
	public void setOpt_c(String opt_c) {
		this.opt_c = opt_c;
	}
	public String getOpt_c() {
		return opt_c;
	}
	public void setAns(String ans) {
		this.ans = ans;
	}
	public String getAns() {
		return ans;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public int getImg() {
		return img;
	}
}
