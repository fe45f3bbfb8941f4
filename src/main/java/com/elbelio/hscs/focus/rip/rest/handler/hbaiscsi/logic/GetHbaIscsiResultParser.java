package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMappingContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliToJavaValueRelation;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Parses the output of raidcom get hba_iscsi<br>
 * into a resource list<br>
 *
 */
public class GetHbaIscsiResultParser<E extends ICliModel> extends CliStdoutBuffer
{
    private final List<E> resources = new ArrayList<E>();
    /** Header title and value cli-jave mapping structure */
    private final CliJavaMapping<E> mapping;
    /** Already header fixed columns of CLI value and resource value relation map <br> Key: -i value Vakue: This element is CliToJavaValueRelation*/
    private final Map<Integer, CliToJavaValueRelation> columns;
    /** All header keys */
    private final List<String> headerKey;
    /** Storage serial number */
    private final int serialNo;
    /** Header First Half value and resource value relation map <br> Key: -i value Vakue: This element is CliToJavaValueRelation <br>*/
    private final Map<Integer, CliToJavaValueRelation> firstHalfHeader;
    /** Header Second Half value and resource value relation map <br> Key: -i value Vakue: This element is CliToJavaValueRelation <br>Same as firsthalfHeader*/
    private final Map<Integer, CliToJavaValueRelation> secondHalfHeader;
    /** First Header */
    private final List<String> firstHalfHeaderKey;
    private final List<String> secondHalfHeaderKey;

    /**
     *  Constructor
     * @param mapping Header title and value cli-jave mapping structure
     * @param serialNo Strage Serial Number
     */
    public GetHbaIscsiResultParser(CliJavaMapping<E> mapping, int serialNo){
        this.mapping = mapping;
        this.columns = new TreeMap<Integer, CliToJavaValueRelation>();
        this.firstHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
        this.secondHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
        this.headerKey = new ArrayList<String>();
        this.serialNo = serialNo;
        this.firstHalfHeaderKey = new ArrayList<String>();
        this.secondHalfHeaderKey = new ArrayList<String>();
    }

    /**
     *  Get target resource list
     * @return target resource list
     */
    public List<E> getResources()
    {
        return resources;
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer#handle(java.lang.String, int)
     */
    @SuppressWarnings("static-access")
    @Override
    public void handle(String line, int lineNumber) throws RipException
    {
        super.handle(line, lineNumber);

        // Whitespace-run split; the values here lose any inner spaces, which are rebuilt below
        // from the single-space split.
        String[] elements = line.split("[\\s]+");

        // Line 0 is taken as the header; every later line is one resource.
        if (lineNumber == 0)
        {

            this.parseHeader(elements);


        }
        else
        {
            String[] spaceSplit = line.split(" ");

            List<String> firstHalf = new ArrayList<String>();
            List<String> secondHalf = new ArrayList<String>();

            List<String> firstHalfSapce = new ArrayList<String>();
            List<String> secondHalfSpace = new ArrayList<String>();

            boolean isSerialRead = false;
            boolean isIqnRead = false;
            // Splits the line at the first token equal to the serial number that follows an iSCSI
            // name, so the same header split (at "Serial#") applies to the values.
            for(int i=0;i < elements.length;i++){
                if(isIqnRead && isSerialRead){
                    secondHalf.add(elements[i]);
                }else{
                    if(isIqnRead && elements[i].equals(String.valueOf(serialNo))){
                        isSerialRead = true;
                    }
                    firstHalf.add(elements[i]);
                }

                // The name check runs after the token is placed, so the iSCSI name itself always
                // stays in the first half.
                if(Pattern.matches("iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", elements[i])){
                  isIqnRead = true;
                }
            }
            isSerialRead = false;
            isIqnRead = false;
            // Same split on the single-space tokens, whose empty entries mark where extra spaces
            // stood.
            for(int i=0;i < spaceSplit.length;i++){
                if(isIqnRead && isSerialRead){
                    secondHalfSpace.add(spaceSplit[i]);
                }else{
                    if(isIqnRead && spaceSplit[i].equals(String.valueOf(serialNo))){
                        isSerialRead = true;
                    }
                    firstHalfSapce.add(spaceSplit[i]);
                }

                if(Pattern.matches("iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", spaceSplit[i])){
                  isIqnRead = true;
                }
            }

          List<String> commmandValueList = new ArrayList<String>();
          // Both halves append to one list in order, so list index i lines up with header column i
          // in parseSpaceAllResource.
          parseSpace(firstHalfSapce.toArray(new String[firstHalfSapce.size()]), firstHalf.toArray(new String[firstHalf.size()]), firstHalfHeaderKey.size(), commmandValueList, firstHalfHeader);
          parseSpace(secondHalfSpace.toArray(new String[secondHalfSpace.size()]), secondHalf.toArray(new String[secondHalf.size()]), secondHalfHeaderKey.size(), commmandValueList, secondHalfHeader);


            //Parse All Resource
            this.resources.add(parseSpaceAllResource(commmandValueList));


        }

    }

    /**
     *  Rebuild the column values of one half of a line, joining values that may contain spaces
     * @param spaceSplit The line half split on single spaces
     * @param elements The line half split on whitespace runs
     * @param headerSize Number of header keys of this half
     * @param commmandValueList List receiving the column values
     * @param columns Header column relation map of this half
     */
    private void parseSpace(String[] spaceSplit,String[] elements,Integer headerSize,List<String> commmandValueList,Map<Integer,CliToJavaValueRelation> columns){
      String commandValue = "";
      int offset = 0;
      String prevKey = null;
      Integer currentIndex = null;
      int initSpaceCount = 0;
      for (int i = 0; i < elements.length; i++)
      {
          boolean isCountSpace = false;

          // When this half already has one column more than its header and the offset ran one
          // past, the offset steps back one so the lookup stays within the header.
          if((elements.length - (int)headerSize) == (offset - 1)){
            offset = offset - 1;
          }

          // The offset counts extra words already joined into a whitespace-holding column, so i -
          // offset is the header column of this token.
          CliToJavaValueRelation rel = columns.get(i - offset);

          String elementName = elements[i];

          if (rel != null)
          {
              StringBuffer spaces = new StringBuffer();
              int spaceCount = 0;
              // Scans the single-space tokens from where the last match stopped, counting the
              // empty entries after the previous joined word to rebuild its spacing.
              for (int j = initSpaceCount; j < spaceSplit.length; j++)
              {
                  initSpaceCount++;

                  if((prevKey != null) && prevKey.equals(spaceSplit[j]) && (currentIndex != null) && (currentIndex == j)){
                    isCountSpace = true;
                  }

                  if(isCountSpace){
                    spaceCount++;
                  }
                  // The currentIndex check keeps a repeated word from matching the same position
                  // twice.
                  if (spaceSplit[j].equals(elementName) && !((currentIndex != null) && (currentIndex.equals(j))))
                  {
                      initSpaceCount--;
                      currentIndex = j;
                      if (rel.getCliWhiteSpace() != 0)
                      {
                          if(spaceCount != 0){
                              // spaceCount includes the previous word's own token, so k starts at
                              // 1; two empty tokens after a word mean three spaces, giving "a" + "
                              // " + "b".
                              for(int k = 1; k < spaceCount ; k++){
                                  spaces.append(" ");
                              }
                          }
                          prevKey = elementName;
                          commandValue += spaces.toString() + elementName;
                      }
                      else
                      {
                          prevKey = null;
                          if(!commandValue.equals("")){
                            // A column without spaces closes any pending joined value before its
                            // own value is added.
                            commmandValueList.add(commandValue);
                          }
                          commandValue = "";
                          commmandValueList.add(elementName);
                      }

                      isCountSpace = false;
                      break;
                  }

              }

              if ((rel != null) && (rel.getCliWhiteSpace() != 0))
              {
                  // Each word taken into a whitespace-holding column shifts later header columns
                  // by one.
                  offset++;
              }

          }
          else
          {
              if(!commandValue.equals("")){
                commmandValueList.add(commandValue);
              }
              commandValue = "";
              commmandValueList.add(elementName);
          }

      }
      // Flushes a joined value that ends the half.
      if(!commandValue.equals("")){
        commmandValueList.add(commandValue);
      }
    }

    /**
     *  Perform Header Parse
     * @param elements The Set of CLI value with no space
     */
    private void parseHeader(String[] elements)
    {
        CliJavaMappingContext context = new CliJavaMappingContext();
        boolean isSerialRead = false;
        int firstCount = 0;
        int secondCount = 0;
        for (int i = 0; i < elements.length; i++)
        {
            String cliKey = elements[i];
            headerKey.add(cliKey);
            CliToJavaValueRelation rel = this.mapping.nextRel(context, cliKey);

            // Columns up to and including "Serial#" form the first half; all later ones form the
            // second half.
            if(!isSerialRead){
                if(cliKey.equals("Serial#")){
                    isSerialRead = true;
                }
                if(rel != null){
                    firstHalfHeader.put(firstCount, rel);
                }
                firstHalfHeaderKey.add(cliKey);
                firstCount++;
            }else{
                // Unlike the first half, null relations are stored here too, so missing mappings
                // still appear as keys.
                secondHalfHeader.put(secondCount, rel);
                secondHalfHeaderKey.add(cliKey);
                secondCount++;
            }
            if (rel != null)
            {
                // Indexes use the full header position, which parseSpaceAllResource reads against
                // the joined value list.
                columns.put(i, rel);
            }
        }
    }

    private E parseSpaceAllResource(List<String> commandValue){

        E resource = this.mapping.newInstnace();
        for (int i = 0; i < commandValue.size(); i++)
        {

            // Columns with no mapping are skipped; values past the last mapped column are ignored.
            CliToJavaValueRelation rel = columns.get(i);
            if (rel != null)
            {
                String value = null;
                value = commandValue.get(i);
                Object valueObj = rel.convert(value);
                rel.getAccessor().setValue(resource, valueObj);
            }
        }
        return resource;
    }


}
