/*
 * Keeps the one font that both screens draw with and wraps text to a pixel width for drawing. The
 * outer loop takes one newline-separated paragraph at a time, and the inner loop cuts that
 * paragraph into lines. Empty text gives a single empty line, and a trailing newline gives an
 * empty last line.
 */
import java.util.Vector;
import javax.microedition.lcdui.Font;

/**
 * The text the screens draw: the font both screens use and the breaking of a text into lines.
 */
public class al
{

  /**
   * Breaks text into the lines that fit width in k. A line break in the text starts a new line; a
   * line is broken at its last space that fits, or inside a word too long for the width.
   */
  public static Vector lines(String text, int width)
  {
    Vector lines = new Vector();
    int start = 0;
    do
    {
      int end = text.indexOf('\n', start);
      if(end < 0)
        end = text.length();
      do
      {
        int fit = start;
        // fit grows one character at a time while start..fit still fits, so fit ends at the first
        // character that overflows.
        while(fit < end && k.substringWidth(text, start, fit + 1 - start) <= width)
          fit++;
        if(fit < end)
        {
          int space = text.lastIndexOf(' ', fit);
          // Example: with "hello world" and room for 8 characters, fit is 8 and the last space is
          // at 5, so the line is "hello". If even one character does not fit, the line still takes
          // one character so the loop moves on.
          fit = space > start ? space : Math.max(fit, start + 1);
        }
        lines.addElement(text.substring(start, fit));
        // The space at a break is dropped so the next line does not begin with it.
        start = fit < end && text.charAt(fit) == ' ' ? fit + 1 : fit;
      }
      while(start < end);
      // This skips the newline. The outer test uses <= so that text ending in a newline still
      // yields its last, empty line.
      start = end + 1;
    }
    while(start <= text.length());
    return lines;
  }

  public static final Font k = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

}
