package net.norvavik.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SCDParser 
{  
	public Pair FieldPair;   
	 
	private int           setField_;
	private String        startField_;
	private Vector<String>       vecField_; //field에 대한 vector
	private Map<String,Integer>  mapField_; // field에 대한 map
	private BufferedReader m_in_;
	private String         m_line_;
	

	private int            m_fieldSize_; //총 field의 갯수
	private int          totalDoc_;    //총 document의 개수
    
	/**
	 * SCD 파일을 파싱해 주는 클래스 생성자
	 * 설정옵션 
	   1: 파싱하고자 하는 필드를 설정한다.
	   0: 모든 필드를 추가시키면서 파싱한다.
	*/
	public SCDParser(int setField)
	{      
		setField_  = setField;   
		mapField_  = new HashMap<String,Integer>();
		vecField_  = new Vector<String>();
		clear();
	}
 
    public void clear()
    {
    	m_fieldSize_ = 0;
    	totalDoc_ = 0;
    }
    
	/**
	 *설정된 Field를 추가한다.
	 */
	public void addField(String field)
	{      
		// Names are stored lowercased, and parse looks tags up lowercased, so a tag matches in any
		// case.
		field=field.toLowerCase();
		// getFirstDocument replaces startField_ with the tag on the file's first line in either
		// mode.
		if( setField_ == 1 && (startField_ == null || startField_.compareTo("") == 0) )
		{
			startField_ = field;
		}
		mapField_.put(field,1);            
		vecField_.add(field);            
		m_fieldSize_++;      
	}    
	
	/**
	 *파일을 열고 첫 번째 document를 읽는다.
	 */
	public boolean getFirstDocument(String fileName, Vector<Pair> doc) throws IOException
	{
		m_in_ = new BufferedReader(new FileReader(fileName));
		//SCDFile의 라인을 하나씩 읽어서 저장하며 파싱  
		if( (m_line_ = m_in_.readLine()) == null )
		{
			m_in_.close();
			return false;
		}
		m_line_ = m_line_.trim();
		
		// The first line must look like "<tag>value". Its tag becomes the delimiter that starts
		// every later document.
		startField_     = m_line_.substring( 1,m_line_.indexOf(">") );
		
		setHead(m_line_, doc);
		
		return parse(doc);
	}

	/**
	 *다음 document를 읽는다.
	 */
	public boolean getNextDocument(Vector<Pair> doc) throws IOException
	{
		// Relies on m_line_ still holding the start line at which the previous parse stopped.
		setHead(m_line_, doc);
		return parse(doc);		
	}
	
	/**
	 *마지막으로 읽은 시작 필드 라인으로 document의 첫 항목을 설정한다.
	 */
	public void setHead(String first_line, Vector<Pair> doc) 
	{
		//break되었을때 doc의 이전값을 지움
		doc.clear();
		//~break 이후로 들어온 line을 넣어줌.
		int pos = m_line_.indexOf(">");
		String first = startField_;
		String second = m_line_.substring(pos+1, m_line_.length());
		// The head pair always carries startField_ and the text after the first '>'.
		Pair   p = new Pair( first, second );
		doc.add( p );
	}
	
	/**
	 *다음 시작 필드가 나올 때까지 라인을 읽어 document에 추가한다.
	 */
	public boolean parse(Vector<Pair> doc) throws IOException
	{
		String line;
		int idx = doc.size()-1;//line을 계속 더해주면서 xml의 순서를 지켜준다.
		int pos = 0;		//line의 postion
		while( (line=m_in_.readLine()) != null )
		{
			line=line.trim();
			if( line.compareTo("") == 0 ) continue;                        
			// A line starting with the start tag ends this document. That line is kept in m_line_
			// to head the next one.
			if( line.startsWith("<"+startField_+">") )
			{
				m_line_ = line;
				break;
			}
			else if( line.charAt(0) != '<' )
			{
				// A line not starting with '<' continues the latest field and is appended after
				// one space.
				Pair temp = doc.get(idx);
				temp.setSecond((String)temp.getSecond()+' '+line);
				doc.set( idx, temp );
				continue;
			}  
			
			pos = line.indexOf(">", 1);
			String first = line.substring(1, pos);
			String second = line.substring(pos+1, line.length());
			
			
			Pair   p = new Pair( first, second );

			
			if( setField_ == 0 )
			{
				doc.add( p );
				idx++;
			}	
			else 
			{
				if( mapField_.containsKey(first.toLowerCase()) )
				{
					doc.add( p );
					idx++;
				}
				else
				{
					// In mode 1, a line with an unregistered tag is appended whole, tag included,
					// to the latest field.
					Pair temp = doc.get(idx);
					temp.setSecond((String)temp.getSecond()+' '+line);
					doc.set( idx, temp );
				}    
			}
		}      

		// false means the reader is closed and no document follows, but doc still holds the last
		// document read.
		if( line == null )
		{
			
			m_in_.close();
			return false; //false이면 파일의 끝에 도달했음.
		}            
		m_line_ = line;  
		
		return true; //true이면 document가 하나읽어졌다.    
	}


    /**
     * Counts lines whose tag equals the first line's tag, starting at 1 for the first line itself.
     * Three start-tag lines give 3. The file needs at least one line.
     */
    public int scan(String fileName) throws IOException
    { 
      String line;       
      BufferedReader m_in = new BufferedReader(new FileReader(fileName));
      //SCDFile의 라인을 하나씩 읽어서 저장하며 파싱      
      String startField ="";
      line = m_in.readLine();
      line=line.trim();
      if( startField.compareTo("") == 0 )
      {
		  startField     = line.substring( 1,line.indexOf(">") );
      }      
      int pos = 0;
      
      totalDoc_ = 1;
      
      while( (line=m_in.readLine()) != null )
      {
		line=line.trim();
		
		if( line.compareTo("") == 0 ) continue;        
		if( line.charAt(0) != '<' ) continue;            
		pos = line.indexOf(">", 1);
		String first = line.substring(1, pos);
		
		if( startField.compareTo(first) == 0 )
		{
		  totalDoc_++;      
		}      
		else
		{
		  continue;
		}  
      }   
      m_in.close();
      return totalDoc_;
  } 
}
