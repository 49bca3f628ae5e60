/*
 * A single-line Swing text field that edits one of three value types chosen by TypeEdit: free
 * text, a dd/MM/yyyy date, or a number with sizeTypeEdit decimals. Focus drives the cycle: gaining
 * focus calls formatTextEnter to turn the display form into a raw editable form, and losing it
 * calls formatTextExit to rebuild the display form. processKeyEvent filters typing for dates and
 * numbers. getVal and setVal convert between the text and a Date, Integer, Double or String. All
 * inserted text is uppercased by the installed document.
 */
package elite.core.client.lib.component;

import elite.core.lib.Tools;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

public class JEliteEdit extends JFormattedTextField
{
	/**
	 * Keys that skip the character filter in processKeyEvent, so editing and navigation still work
	 * in date and number modes.
	 */
	public final static int[] validKeyCodes =
	{
	    KeyEvent.VK_ESCAPE, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_DELETE,
	    KeyEvent.VK_ENTER, KeyEvent.VK_END, KeyEvent.VK_HOME, KeyEvent.VK_LEFT,
	    KeyEvent.VK_RIGHT, KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL
	};
	
	/**
	 * Left empty to suppress the base class's feedback when an edit is rejected.
	 */
	@Override
	protected void invalidEdit()
	{
	}
	
	public enum TypeEdit { STR, DAT, NUM };
	
	/**
	 * Starts as STR, so a field built with the no-argument constructor behaves as plain text.
	 */
	private TypeEdit typeEdit = TypeEdit.STR;
	
	/**
	 * Decimal places for NUM mode; 0 makes getVal return an Integer and blocks the comma key.
	 */
	private int sizeTypeEdit = 0;
	
	public void setEmptyNum()
	{
		// With sizeTypeEdit 2 the pattern is "%,.2f", so zero is shown grouped with two decimals
		// in the default locale.
		String fmt = "%,." + Integer.valueOf(getSizeTypeEdit()).toString() + "f";
		this.setText(String.format(fmt, 0f));
	}
	
	public void formatTextEnter()
	{
		switch (this.getTypeEdit())
        {
        	case DAT:
        		// The mask is dropped so that shortcuts such as "h" or "+5" can be typed, which
        		// the ##/##/#### mask would reject.
        		this.setFormatter(null);
        		this.setText(Tools.onlyNumber(this.getText()));
        		// Selecting all lets the first keystroke replace the whole value.
        		selectAll();
	        break;
	        case NUM:
	            // The sign is re-added because getSignal reads it before the helper's result
	            // replaces the text.
	            this.setText(getSignal() + Tools.onlyFloatNumber(this.getText()));
	            selectAll();
	            if (this.isEditable())
	            {
	            	this.setHorizontalAlignment(SwingConstants.LEFT);
	            }
	        break;
    		case STR:
	        	if (this.getFormatter() != null)
	        	{
	        		selectAll();
	        	}
        	break;
        }
	}
	
	public void formatTextExit()
	{
		switch (this.getTypeEdit())
        {
        	case DAT:
        		String txt = this.getText();
        		
        		// This is the blank mask, which setDatTextNull writes; it is left as it is instead
        		// of being parsed.
        		if (txt.equals("  /  /    ")) 
        		{
        			return;
        		}
        		
        		/*
        		 * Date shortcuts:
        		 * 
        		 * h or H - Today
        		 * +N - N days ahead
        		 * -N - N days back
        		 */
        		
        		if(txt.equals("h") || txt.equals("H"))
        		{
    				txt = Tools.onlyNumber(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        		}
        		
        		// For example, "+3" moves today forward three days, and "-x" fails to parse, which
        		// blanks the text.
        		if(txt.startsWith("+") || txt.startsWith("-"))
        		{
        			try
    				{
        				int qtdDia = Integer.parseInt(txt.substring(1, txt.length()));
        				
    					Calendar data = Calendar.getInstance();
    					
    					if(txt.startsWith("+"))
    					{
    						data.add(Calendar.DATE, qtdDia);
    					}
    						
    					if(txt.startsWith("-"))
    					{
    						data.add(Calendar.DATE, qtdDia * -1);
    					}
    						
    					txt = Tools.onlyNumber(new SimpleDateFormat("dd/MM/yyyy").format(data.getTime()));
    				}
    				catch (Exception e)
    				{
    					txt = "";
    				}
        		}
        		
        		MaskFormatter mask = null;

        		/* 
        		 * For date short (ddMMyy) 
    			 */ 
        		if (txt.length() >= 5 && txt.length() <= 7)
        		{
        			String ano = txt.substring(4, txt.length());
            		Integer iano = Integer.parseInt(ano) + 2000;
            		txt = txt.substring(0, 4) + iano.toString();
        		}
        		
                try
                {
                	mask = new MaskFormatter("##/##/####");
                	mask.setPlaceholderCharacter(' ');
                }
                catch (Exception ex) { }
                
                // The mask is reapplied before setText, so the digits fill the ##/##/#### slots.
                this.setFormatter(mask);
                this.setText(txt);

                try
                {
        			// Parsing then formatting normalises the date; SimpleDateFormat is lenient by
        			// default, so 32/01/2024 comes back as 01/02/2024. Any parse failure blanks
        			// the field.
        			Date dt = new SimpleDateFormat("dd/MM/yyyy").parse(this.getText());
        			this.setText(new SimpleDateFormat("dd/MM/yyyy").format(dt));
                } 
                catch (Exception ex)
                {
                    this.setText("");
                }
        	break;
        	case NUM:
        		// The sign is captured first because the following setText calls replace the text
        		// it is read from.
        		String signal = getSignal();
        		this.setText(Tools.onlyFloatNumber(this.getText()));
        		// The comma is turned into a dot because Double.parseDouble accepts only a dot as
        		// decimal separator.
        		this.setText(this.getText().replace(",", "."));
        		String fmt = "%,." + Integer.valueOf(getSizeTypeEdit()).toString() + "f";
        		try
        		{
        			this.setText(signal + String.format(fmt, Double.parseDouble(this.getText())));
        		}
        		catch (Exception e)
        		{
        			// When the text does not parse, the field falls back to a formatted zero.
        			setEmptyNum();
        		}
	            if (this.isEditable())
	            {
	            	this.setHorizontalAlignment(SwingConstants.RIGHT);
	            }
        	break;
        }
	}
	
	public void setDatTextNull()
	{
		this.setText("  /  /    ");
	}
	
	@Override
	protected void processFocusEvent(FocusEvent e)
	{
		if(e.getID() == FocusEvent.FOCUS_LOST)
		{
			// For a masked text field, the current text becomes the placeholder. If the text has
			// leading or trailing blanks, the value is cleared before the base class handles the
			// focus loss.
			if (typeEdit == TypeEdit.STR)
			{
				if (this.getFormatter() != null)
				{
					((MaskFormatter)this.getFormatter()).setPlaceholder(this.getText());
					if (this.getText().length() !=  this.getText().trim().length())
					{
						this.setValue("");
					}
				}
			}
		}
		
		// The base handling runs between the two steps: the placeholder work comes before it, and
		// the reformatting comes after.
		super.processFocusEvent(e);
		
		if(e.getID() == FocusEvent.FOCUS_LOST)
		{
			formatTextExit();
		}
		
		if(e.getID() == FocusEvent.FOCUS_GAINED)
		{
			formatTextEnter();
		}
	}
	
	private boolean keyCodeValido(KeyEvent e)
	{
		final int keyCode = e.getKeyCode();
		
		for (final int key : validKeyCodes)
		{
			if (key == keyCode)
			{
				return true;
			}
		}
		return false;
	}
	
	private Boolean containsStr(String[] strList)
	{
		// The text is uppercased before matching, so the list entries must be uppercase.
		for (String str : strList)
		if(getText().toUpperCase().contains(str))
		{
				return true;
		}
		return false;
	}
	
	@Override
	protected void processKeyEvent(KeyEvent e)
	{
	    // Filtering applies only in DAT and NUM modes, and only to keys that are not navigation or
	    // editing keys and not Ctrl+C, Ctrl+X or Ctrl+V.
	    if ((this.getTypeEdit().equals(TypeEdit.DAT) || this.getTypeEdit().equals(TypeEdit.NUM)) && (!keyCodeValido(e) && (!(e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_C))) && (!(e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_X))) && (!(e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_V)))))
        {
            // In DAT mode, h, H, + and - skip the digit filter only while the text holds none of
            // H, + or -, so one shortcut symbol can be typed. In NUM mode, minus falls through to
            // the filter and is consumed.
            if ((!this.getTypeEdit().equals(TypeEdit.DAT) || ((e.getKeyChar() != 'H') && (e.getKeyChar() != 'h')) || containsStr(new String[] {"H", "+", "-"})) && (!this.getTypeEdit().equals(TypeEdit.DAT) || (e.getKeyChar() != '+') || containsStr(new String[] {"H", "+", "-"})))
            {
	        	if ((!this.getTypeEdit().equals(TypeEdit.DAT) || (e.getKeyChar() != '-')) || containsStr(new String[] {"H", "+", "-"}))
	            {
	                String validChar = "";
	                switch (this.getTypeEdit())
	                {
	                    case DAT:
	                    	validChar = "1234567890";
	                    break;
	                    case NUM:
	                    	validChar = "1234567890";
	                    	if (getSizeTypeEdit() > 0)
	                    	{
	                    		validChar += ",";
	                    	}
	                    break;
	                }
	                if (validChar.indexOf(e.getKeyChar()) < 0)
	                {
	                    e.consume();
	                    return;
	                }
	                // Only one decimal comma is allowed.
	                if ((e.getKeyChar() == ',') && (this.getText().indexOf(",") >= 0))
	                {
	                    e.consume();
	                    return;
	                }
	            }
        	}
        }
	    super.processKeyEvent(e);
	}
	
	/** 
	 * Return a internal value.
	 */
	public Object getInternalVal()
	{
		switch(this.typeEdit)
		{
			case DAT:
				return getDate();
			case NUM:
				// With zero decimals the value is an Integer; otherwise it is a Double.
				if (getSizeTypeEdit() == 0)
				{
					return getInteger();
				}
				else
				{
					return getDouble();	
				}
			case STR:
			default:
				return getText();
		}
	}
	
	/** 
	 * Return a internal value.
	 */
	public Object getVal()
	{
		return getInternalVal();
	}
	
	/** 
	 * Return a value as Integer.
	 */
	public Integer getInteger()
	{
		if (this.getText().equals("")) return 0;
		
		return Integer.parseInt(getSignal() + Tools.onlyNumber(this.getText()));
	}

	/** 
	 * Return a value as Double.
	 */
	public Double getDouble()
	{
		if (this.getText().equals("")) return 0.0;
		
		return Double.parseDouble(getSignal() + Tools.onlyFloatNumber(this.getText()).replace(",", "."));
	}
	
	/**
	 * The leading minus sign of the text, which the number helpers drop, or an empty string.
	 */
	private String getSignal()
	{
		return this.getText().startsWith("-") ? "-" : "";
	}
	
	/** 
	 * Return a value as Date.
	 */
	public Date getDate()
	{
		// A leading space means the mask was never filled, which reads as no date; so does an
		// empty text, which the parse below rejects.
		if (this.getText().startsWith(" ")) return null;
		try
		{
			return new SimpleDateFormat("dd/MM/yyyy").parse(this.getText());
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/** 
	 * Return a value as String.
	 */
	public String getString()
	{
		// The cast holds only in STR mode; the other modes return a Date, Integer or Double.
		return (String) getInternalVal();
	}
	
	/**
	 * Clears the field, writes val in its editable form, then lets formatTextExit build the
	 * display form. A Double is written in plain digits with a comma, e.g. 1.5 as "1,5" and 1.0E7
	 * as "10000000". A null date leaves the field cleared.
	 */
	private void setInternalVal(Object val)
	{
		resetVal();
		
		switch(this.typeEdit)
		{
			case DAT:
				// val must be a Date or null here.
				if (val != null) this.setText(new SimpleDateFormat("dd/MM/yyyy").format((Date) val));
			break;
			case NUM:
				if (val instanceof Integer)
				{
					this.setText(((Integer) val).toString());
				}
				else
				{
					this.setText(BigDecimal.valueOf((Double) val).toPlainString().replace(".", ","));
				}
			break;
			case STR:
				this.setText((String) val);
			break;
			default:
				this.setText((String) val);
			break;
		}
		formatTextExit();
	}
	
	public void setVal(Object val)
	{
		setInternalVal(val);
	}
	
	public void setVal(Integer val)
	{
		setInternalVal(val);
	}
	
	public void setVal(Double val)
	{
		setInternalVal(val);
	}
	
	public void setVal(String val)
	{
		setInternalVal(val);
	}
	
	
	public boolean isNull()
	{
		try
		{
	        switch (this.typeEdit)
			{
				case DAT:
					return (getVal() == null);
				case NUM:
					// A numeric zero counts as empty, just as a missing value does.
					return ((getVal() == null) || (((Number) getVal()).doubleValue() == 0));
				case STR:
				default:
					return ((getVal() == null) || (this.getText().trim().equals("")));
			}
		}
		catch(Exception ex)
		{
			// If reading the value throws, the field is reported as not empty.
			return false;
		}
	}
	
	public void resetVal()
	{
		this.setText("");
		// Running the exit formatting turns the empty text into the type's empty display form.
		formatTextExit();
	}
	
	private void resizeByType()
	{
	}
	
	
	public void setFocus()
	{
		requestFocus();
	}
	
	/**
	 * Installed through createDefaultModel, so every JEliteEdit uppercases typed and pasted text.
	 * A null insert is ignored.
	 */
	public static class UpperCaseDocument extends PlainDocument
	{

		@Override
		public void insertString(int offs, String text, AttributeSet attr) throws BadLocationException
		{
	        if (text == null) return;
	        char[] upper = text.toCharArray();
            for (int i = 0; i < upper.length; i++)
            {
                upper[i] = Character.toUpperCase(upper[i]);
            }
	        super.insertString(offs, new String(upper), attr);
		}
		
	}
	
	@Override
	protected Document createDefaultModel()
	{
		return new UpperCaseDocument();
	}

	public JEliteEdit()
	{
		super();
	}
	
	public JEliteEdit(String name, TypeEdit typeEdit, int sizeTypeEdit)
	{
		this();
		this.setName(name);
		// The type is set before the size, so setSizeTypeEdit redraws the empty number with the
		// final decimal count.
		this.setTypeEdit(typeEdit);
		this.setSizeTypeEdit(sizeTypeEdit);
	}
	
	public int getSizeTypeEdit()
	{
		return sizeTypeEdit;
	}

	public void setSizeTypeEdit(int sizeTypeEdit)
	{
		this.sizeTypeEdit = sizeTypeEdit;
		if (typeEdit.equals(TypeEdit.NUM))
		{
			setEmptyNum();
		}
	}

	public TypeEdit getTypeEdit()
	{
		return typeEdit;
	}

	public void setTypeEdit(TypeEdit typeEdit)
	{
		// Any previous mask is removed first, so switching away from DAT leaves no date formatter
		// behind.
		this.setFormatter(null);
		this.typeEdit = typeEdit;
		switch(typeEdit)
		{
			case DAT:
		    {
		        MaskFormatter mask = null;
		        
		        try
		        {
		        	mask = new MaskFormatter("##/##/####");
		        	mask.setPlaceholderCharacter(' ');
		        }
		        catch (Exception ex) { }
		        
		        this.setFormatter(mask);
				resizeByType();
		    }
			break;
			case NUM:
	            // Numbers are right-aligned at rest; formatTextEnter switches them to left
	            // alignment while editing.
	            this.setHorizontalAlignment(SwingConstants.RIGHT);
	            setEmptyNum();
			break;
			case STR:
			break;
		}
	}
	
	@Override
	public void setEditable(boolean b)
	{
		// The background colour is saved and restored around the base call, so toggling
		// editability keeps the colour.
		Color bkgColor = this.getBackground();
		super.setEditable(b);
		this.setBackground(bkgColor);
	}
}
