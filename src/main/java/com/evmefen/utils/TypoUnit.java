package com.evmefen.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TypoUnit class helper class for the typographic units managing
 * 
 * Values are converted to mm first, then to the channel point unit.
 * 1 PostScript point = 0,35278 mm
 * 
 */

public class TypoUnit {

	/**
	 * Selects which point unit pointValue is expressed in for every instance.
	 */
	public enum PointUnit {
		puPica, puCicero, puNewCicero, puPostScript
	}

	static private final Logger logger = LoggerFactory.getLogger(TypoUnit.class);
	
	//string constants for values unit, default units
	public static final String XSMILE_POSTSCRIPTUNIT = "";
	public static final String XSMILE_CICEROUNIT = "cicero";
	public static final String XSMILE_NEWCICEROUNIT = "newcicero";
	public static final String XSMILE_PICAUNIT = "pica";

	public static final String POINTUNIT = "pt";
	public static final String MMUNIT = "mm";
	public static final String INCHUNIT = "in";
	public static final String PICAUNIT = "pc";

	//private members
	private String field = null;		// coordinate (point) values = number directly followed by the unit
													// variable = variable name
	private boolean bNumber = true;  	// indicates if the constructor's string corresponds to a number or a variable
	private boolean bValid = true;	// indicates if the constructor's string has been succesfully parsed

	/**
	 * Only '.' is accepted as the decimal separator. Input such as "-", "." or "" still matches,
	 * but the number conversion then fails and the instance is marked invalid.
	 */
	private Pattern pattern = Pattern.compile("(-?[0-9]*\\.?[0-9]*)([a-zA-Z]*)"); // number followed by an optional unit
	/**
	 * The whole field must be a braced name; only the name is kept in var.
	 */
	private Pattern patternVar = Pattern.compile("\\{(\\w+)\\}"); // variable name in braces
	
	private boolean bUnit = false;			//indicates if the value has been set
	private String unit = null;				//unit extracted from the field (value)
	private String var = null;				//variable extracted from the field (variable)
	private double value = 0;				//numeric value extracted from the field written in the "declared" unit
	private double mmValue = 0;		//		value in mm
	/**
	 * Stays 0 for variables, for invalid input and for unrecognised units.
	 */
	public double pointValue = 0;	// value in the channel's point unit
	/**
	 * This is static, so setChannelUnit affects every instance constructed afterwards.
	 * Already-built instances keep their computed pointValue.
	 */
	private static PointUnit channelUnit = PointUnit.puPostScript;
	/**
	 * Parsing happens inside the constructor, before setDefaultUnit can be called. Unitless
	 * numbers therefore always take pt.
	 */
	private String defaultUnit = POINTUNIT;
	
	public TypoUnit(String strValue) {
		field = strValue;
		init();
	}
	// getter methods
	public String getField(){return(field);}
	public boolean isValid(){return(bValid);};	
	public boolean isNumber(){return(bNumber);};
	public boolean hasUnit(){return(bUnit);};	
	public String getUnit(){return(unit);};	
	public String getVar(){return(var);};								
	public double getValue(){return(value);};
	public double getMmValue(){return(mmValue);};
	public String getDefaultUnit() { return defaultUnit; }
	
	// setter methods
	public void setDefaultUnit(String u) { defaultUnit = u; }
	public static void setChannelUnit(PointUnit pu) { channelUnit = pu; }
	
	//parsing the field and initialize the values structure after the object instantiation
	private void init(){
		bValid = parseField();
	}
		
	public PointUnit getChannelUnit() {
		return channelUnit;
	}
	
	//sets the value in mm and recomputes the point value
	public void setMmValue(double value) {
		mmValue = value;
		this.value = value;
		bUnit = true;
		unit = MMUNIT;
		// Locale.US keeps '.' as the separator, so the rebuilt field matches the number pattern
		// again, e.g. 12.5 becomes "12.50mm".
		field = String.format(Locale.US, "%.2f", value) + MMUNIT;
		
		convert_internal2point();
	}
	
	private boolean parseField(){
		boolean result = true;
	
		try{
	
		Matcher myMatcher = pattern.matcher(field);
		// Only when the text is not a number is it retried as a {variable}.
		if( !myMatcher.matches() ){
			
			bNumber = false;
			logger.debug("The field: " + field + " does not match the regular expression: " + pattern.pattern());
			myMatcher = patternVar.matcher(field);
			
			if( !myMatcher.matches() ){
				logger.debug("The field: " + field + " does not match the regular expression: " + patternVar.pattern());
				throw new Exception("Error matching the regular expressions on field: " + field);
			}
		}
		
		int matchGroupCount = myMatcher.groupCount();
		
		if(bNumber){
			
			if(matchGroupCount != 2){			
				throw new Exception("No 2 groups matching the regular expression (" + pattern.pattern() + ") on field: " + field);
			}else{
				//input value unit
				unit = myMatcher.group(2);
				// Unit matching below is case-insensitive.
				if( (unit == null) || unit.equals("") )
					unit = defaultUnit;
				logger.info("Value unit: " + unit);
				//input value (numerical part)
				value = Double.parseDouble(myMatcher.group(1));
				logger.info("Value : " + value);
				boolean bPointValueSet = false;
				
				//facciamo una prima conversione in "mm"
				if(unit.equalsIgnoreCase(POINTUNIT)){
					if (channelUnit == PointUnit.puPostScript)
						mmValue = ps2mm(value);
					else if (channelUnit == PointUnit.puPica)
						mmValue = pica2mm(value);
					else if (channelUnit == PointUnit.puCicero)
						mmValue = cicero2mm(value);
					else if (channelUnit == PointUnit.puNewCicero)
						mmValue = newcicero2mm(value);
					pointValue = value;
					bPointValueSet = true;
				}else if(unit.equalsIgnoreCase(PICAUNIT)){
					// a pica is 12 PostScript points
					mmValue = ps2mm(pica2ps(value));
				}else if(unit.equalsIgnoreCase(MMUNIT)){
					mmValue = value;
				}else if(unit.equalsIgnoreCase(INCHUNIT)){
					// 1in gives 25.4 mm, which on a PostScript channel converts to 72 points.
					mmValue = inch2mm(value);
				}
				
				//facciamo la seconda conversione da "mm" -> "point pica o punto cicero" (internal unit) 
				if (!bPointValueSet)
					convert_internal2point();
			  
				logger.debug("Value: " + field + " converted to: " + pointValue + channelUnit);
			}
		
		}else{
			
			if(matchGroupCount != 1){				
				throw new Exception("No 1 group matching the regular expression (" + patternVar.pattern() + ") on field: " + field);
			}else{
				var = myMatcher.group(1);
				logger.info("Variable: " + var);
			}
				
		}
			
		}catch (Exception e) {
			e.printStackTrace();
			logger.error("Error parsing field (" + field + "):" + e);
			result = false;
		}
		
		return(result);
	}
	
	private void convert_internal2point() {
		if (channelUnit == PointUnit.puPostScript) 
			pointValue=mm2ps(mmValue);
		else if (channelUnit == PointUnit.puPica)
			pointValue=mm2pica(mmValue);
		else if (channelUnit == PointUnit.puCicero)
			pointValue=mm2cicero(mmValue);
		else if (channelUnit == PointUnit.puNewCicero)
			pointValue=mm2newcicero(mmValue);
	}

	/**
	 * Compares the rounded two-decimal text, so 10.001 and 10.004 are equal. Variables compare by
	 * name, ignoring case. An invalid instance on either side is never equal, not even to itself.
	 */
	public boolean equals(Object obj){
		
		if(! bValid){
			return(false);		
		}
			
		if( obj != null && obj.getClass() == TypoUnit.class ){
			
			TypoUnit otherValue = (TypoUnit)obj;
			
			if(! otherValue.isValid()){
				return(false);			
			}
			
			String otherValueAsStr = otherValue.toString();
			if( toString().equalsIgnoreCase(otherValueAsStr) ){			
				return(true);
			}else{				
				return(false);
			}
			
		}else{			
			return( super.equals(obj) );
		}
		
	}
	
	// equal instances give the same text, ignoring case
	public int hashCode(){
		String str = toString();
		return( (str == null) ? 0 : str.toLowerCase(Locale.US).hashCode() );
	}
	
	// return the value (converted to point) with exactly two digits 
	public String toString(){
		// Uses Locale.US so the separator is always '.', regardless of the default locale.
		if (bNumber)
			return String.format(Locale.US, "%.2f", pointValue);
		else
			return var;
	}

	//static methods for useful conversions between typographic units 
	private static double mm2ps_f=2.834645669291339;
	private static double mm2pica_f=2.8452755905511813;
	private static double mm2cicero_f=2.659114780689509;
	private static double mm2newcicero_f=2.6666666666666665;
	private static double mm2inch_f=0.03937007874015748;
	private static double ps2pica_f=0.08333333333333333;
	
  // conversioni da punti ps a millimetri e viceversa
	public static double mm2ps(double mm){return(mm*mm2ps_f);};
	/**
	 * Each x2mm divides by the matching mm2x factor, so a round trip returns the input up to
	 * floating-point rounding, e.g. mm2ps(ps2mm(12)) is about 12.
	 */
	public static double ps2mm(double ps){return(1/mm2ps_f*ps);};

	// conversioni da mm a pica e viceversa
	public static double mm2pica(double mm){return(mm*mm2pica_f);};
	public static double pica2mm(double pica){return(1/mm2pica_f*pica);};

	// conversioni da mm a cicero e viceversa
	public static double mm2cicero(double mm){return(mm*mm2cicero_f);};
	public static double cicero2mm(double cicero){return(1/mm2cicero_f*cicero);};

	// conversioni da mm a newcicero e viceversa
	public static double mm2newcicero(double mm){return(mm*mm2newcicero_f);};
	public static double newcicero2mm(double newcicero){return(1/mm2newcicero_f*newcicero);};

	// conversioni da millimetri a pollici e viceversa
	public static double mm2inch(double mm){return(mm*mm2inch_f);};
	/**
	 * inch2mm(1) = 1 / 0.03937007874015748 = 25.4.
	 */
	public static double inch2mm(double inch){return(1/mm2inch_f*inch);};

	// conversioni da punti ps a pica e viceversa
	public static double ps2pica(double ps){return(ps*ps2pica_f);};
	/**
	 * pica2ps(1) = 1 / 0.0833… = 12.
	 */
	public static double pica2ps(double pica){return(1/ps2pica_f*pica);};
	
}
