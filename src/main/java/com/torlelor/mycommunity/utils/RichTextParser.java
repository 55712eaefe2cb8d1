/*
 * Converts between a small HTML subset and a list of RichedEditModel blocks of type "p", "a",
 * "img", "line" or "video". parseHtml strips strong and span tags, turns br tags into newlines,
 * then takes one leading block and appends a model for it to the caller's list. It recurses on the
 * trimmed remainder while more than five characters are left. Headings are stored as plain "p"
 * blocks. toHtml walks a list the other way, writing one HTML element per model, with text and
 * attribute values escaped by TextUtils.htmlEncode.
 */
package com.torlelor.mycommunity.utils;

import android.text.TextUtils;

import com.torlelor.mycommunity.bean.RichedEditModel;

import java.util.List;

public class RichTextParser {

    /**
     * 解析富文本
     *
     * @param content
     * @param richedEdits
     * @return
     */
    public static List<RichedEditModel> parseHtml(String content, List<RichedEditModel> richedEdits) {
        RichedEditModel misc;

        // Each pass cuts the first opening strong tag up to its '>', then removes every closing
        // tag, so "a<strong class=\"x\">b</strong>" becomes "ab".
        while (content.indexOf("<strong") >= 0) {
            int startindex = content.indexOf("<strong");
            String tmp1 = content.substring(0, startindex);
            String tmp2 = content.substring(startindex);
            tmp2 = tmp2.substring(tmp2.indexOf(">") + 1);
            content = tmp1 + tmp2;
            content = content.replaceAll("</strong>", "");
        }


        // Same removal for span tags, attributes included.
        while (content.indexOf("<span") >= 0) {//去除span标签
            int startindex = content.indexOf("<span");
            String tmp1 = content.substring(0, startindex);

            String tmp2 = content.substring(startindex);
            tmp2 = tmp2.substring(tmp2.indexOf(">") + 1);
            content = tmp1 + tmp2;
            content = content.replaceAll("</span>", "");
        }

        // Each br tag, with or without attributes or a closing slash, becomes a newline.
        if (content.indexOf("<br") >= 0) {
            content = content.replaceAll("<br(\\s[^>]*)?/?>", "\n");
        }
        // From here on, content starts with a tag or with plain text.
        if ("<h".equals(content.substring(0, 2)) && !content.startsWith("<hr/>")) {//若以h开头
            misc = new RichedEditModel();
            misc.setType("p");
            misc.setContent(content.substring(content.indexOf(">") + 1, content.indexOf("</h")));
            misc.setHrefurl("");
            misc.setOrderid(0);
            misc.setAlt("");
            richedEdits.add(misc);
            content = content.substring(content.indexOf("</h") + 5);

        } else if ("<p".equals(content.substring(0, 2))) {
            misc = new RichedEditModel();
            // The paragraph text runs to the first "</p>"; if it still holds a tag, as in "<p><img
            // src=\"a\"/></p>", it is rejoined with the rest and parsed again instead of being
            // stored as text.
            String subString = content.substring(content.indexOf(">") + 1, content.indexOf("</p>"));
            content = content.substring(content.indexOf("</p>") + 4);
            if (subString.contains("<")) {//段落内仍含标签
                return parseHtml((subString + content).trim(), richedEdits);
            } else {
                misc.setType("p");
                misc.setContent(subString);
                misc.setHrefurl("");
                misc.setOrderid(0);
                misc.setAlt("");
                richedEdits.add(misc);
            }
        } else if ("<img".equals(content.substring(0, 4))) {
            misc = new RichedEditModel();
            misc.setType("img");

            // Attributes are read between "<img" and the first '>'; the src value is the text
            // after src=" up to the next quote.
            String subString = content.substring(4, content.indexOf(">"));
            String srcPart = subString.substring(subString.indexOf("src=\"") + 5);
            misc.setContent(srcPart.substring(0, srcPart.indexOf("\"")));

            // With no alt attribute, a lone quote stands in, so substring up to that quote gives
            // an empty alt.
            String altPart = subString.indexOf("alt=\"") < 0 ? "\"" : subString.substring(subString.indexOf("alt=\"") + 5);
            misc.setAlt(altPart.substring(0, altPart.indexOf("\"")));

            misc.setHrefurl("");
            misc.setOrderid(0);
            richedEdits.add(misc);

            content = content.substring(content.indexOf(">") + 1);
        } else if ("<a".equals(content.substring(0, 2))) {
            misc = new RichedEditModel();
            misc.setType("a");

            // The slice runs from after "<a" through "</a>"; href uses the same lone-quote
            // fallback, and the link text lies between the first '>' and "</a>".
            String subString = content.substring(2, content.indexOf("</a>") + 4);

            String hrefPart = subString.indexOf("href=\"") < 0 ? "\"" : subString.substring(subString.indexOf("href=\"") + 6);
            misc.setHrefurl(hrefPart.substring(0, hrefPart.indexOf("\"")));

            misc.setContent(subString.substring(subString.indexOf(">") + 1, subString.indexOf("</a>")));

            misc.setOrderid(0);
            misc.setAlt("");
            richedEdits.add(misc);

            content = content.substring(content.indexOf("</a>") + 4);
        } else if ("<hr/>".equals(content.substring(0, 5))) {
            misc = new RichedEditModel();
            misc.setType("line");
            misc.setHrefurl("");
            misc.setOrderid(0);
            misc.setAlt("");

            richedEdits.add(misc);
            content = content.substring(content.indexOf("<hr/>") + 5);

        } else if ("<video".equals(content.substring(0, 6))) {
            misc = new RichedEditModel();
            misc.setType("video");

            // src and poster come from the opening tag, then the rest of the text resumes after
            // "</video>".
            String subString = content.substring(6, content.indexOf(">"));
            String srcPart = subString.substring(subString.indexOf("src=\"") + 5);
            misc.setContent(srcPart.substring(0, srcPart.indexOf("\"")));

            String posterPart = subString.indexOf("poster=\"") < 0 ? "\"" : subString.substring(subString.indexOf("poster=\"") + 8);
            misc.setPoster(posterPart.substring(0, posterPart.indexOf("\"")));

            misc.setAlt("");
            misc.setOrderid(0);

            richedEdits.add(misc);
            content = content.substring(content.indexOf("</video>") + 8);
        } else if (!content.startsWith("<")) {
            misc = new RichedEditModel();
            misc.setType("p");
            int end = content.indexOf("<") < 0 ? content.length() : content.indexOf("<");
            misc.setContent(content.substring(0, end));
            misc.setHrefurl("");
            misc.setOrderid(0);
            misc.setAlt("");
            richedEdits.add(misc);
            content = content.substring(end);
        }
        // A remainder of five characters or fewer, such as a stray "</p>", ends the parse without
        // another block.
        if (content == null || content.length() <= 5) {//内容已结束
            return richedEdits;
        } else {
            return parseHtml(content.trim(), richedEdits);
        }
    }

    /**
     * 格式化成html
     *
     * @param mControls
     * @return
     */
    public static String toHtml(List<RichedEditModel> mControls) {
        // A null list yields "".
        StringBuffer sb = new StringBuffer();
        if (mControls != null) {
            for (RichedEditModel vo : mControls) {
                // Null entries, null types and types other than the five known ones emit nothing.
                if (vo != null && vo.getType() != null) {
                    if ("p".equals(vo.getType())) {
                        // Every paragraph gets a 32px first-line indent, and its text is escaped,
                        // so a '<' typed by the user shows as text.
                        sb.append("\t\t<p style=\"text-indent: 32px\">");
                        sb.append(htmlEncode(vo.getContent()));
                        sb.append("</p>\n");
                    } else if ("a".equals(vo.getType())) {
                        sb.append("\t\t<a ");
                        // A null or empty href leaves the attribute out, giving "<a  >".
                        if (vo.getHrefurl() != null && !"".equals(vo.getHrefurl())) {
                            sb.append(" href=\"" + htmlEncode(vo.getHrefurl()) + "\" ");
                        }
                        sb.append(" >");
                        if (vo.getContent() != null && !"".equals(vo.getContent())) {
                            sb.append(htmlEncode(vo.getContent()));
                        }
                        sb.append("</a>\n");
                    } else if ("img".equals(vo.getType())) {
                        sb.append("\t\t<img ");
                        if (vo.getContent() != null && !"".equals(vo.getContent())) {
                            sb.append(" src=\"" + htmlEncode(vo.getContent()) + "\" ");
                        }
                        if (vo.getAlt() != null && !"".equals(vo.getAlt())) {
                            sb.append(" alt=\"" + htmlEncode(vo.getAlt()) + "\" ");
                        }
                        sb.append(" />\n");
                    } else if ("line".equals(vo.getType())) {
                        sb.append("\t\t<hr/>\n");
                    } else if ("video".equals(vo.getType())) {
                        // Every video gets playback controls and full width; src and poster are
                        // added only when set.
                        sb.append("\t\t<video controls=\"controls\"  style=\"margin:5px 0px ; width:100% \" ");
                        if (vo.getContent() != null && !"".equals(vo.getContent())) {
                            sb.append(" src=\"" + htmlEncode(vo.getContent()) + "\" ");
                        }
                        if (vo.getPoster() != null && !"".equals(vo.getPoster())) {
                            sb.append(" poster=\"" + htmlEncode(vo.getPoster()) + "\" ");
                        }
                        sb.append(" ></video>\n");
                    }
                }
            }
        }
        return sb.toString();
    }

    private static String htmlEncode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
