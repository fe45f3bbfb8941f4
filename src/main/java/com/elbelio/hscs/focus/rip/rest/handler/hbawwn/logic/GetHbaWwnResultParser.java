package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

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
 * Parser for the command result of the WWN command
 *
 * @param <E> model type created for each result line
 */
public class GetHbaWwnResultParser<E extends ICliModel> extends CliStdoutBuffer {

  private final List<E> resources;
  private final CliJavaMapping<E> mapping;
  private final Map<Integer, CliToJavaValueRelation> columns;
  private final List<String> headerKey;
  private final int serialNo;
  private final Map<Integer, CliToJavaValueRelation> firstHalfHeader;
  private final Map<Integer, CliToJavaValueRelation> secondHalfHeader;
  private final List<String> firstHalfHeaderKey;
  private final List<String> secondHalfHeaderKey;

  /**
   * Constructor
   *
   * @param objectType CLI-to-Java field mapping of the model class
   * @param serialNo Storage Device Serial Number
   */
  public GetHbaWwnResultParser(CliJavaMapping<E> objectType, int serialNo) {

    this.resources = new ArrayList<>();
    this.mapping = objectType;
    this.columns = new TreeMap<>();
    this.firstHalfHeader = new TreeMap<>();
    this.secondHalfHeader = new TreeMap<>();
    this.headerKey = new ArrayList<>();
    this.serialNo = serialNo;

    this.firstHalfHeaderKey = new ArrayList<>();
    this.secondHalfHeaderKey = new ArrayList<>();
  }

  public List<E> getResources() {
    return this.resources;
  }

  @Override
  public void handle(String line, int lineNumber) throws RipException {
    super.handle(line, lineNumber);
    // Splitting on runs of whitespace gives one token per word, while the single-space split below
    // keeps empty tokens for each extra space so parseSpace can rebuild values that themselves
    // contain spaces.
    String[] elements = line.split("[\\s]+");

    // Line 0 is the header; every later line is parsed against the column maps built from it, so
    // the header must arrive first.
    if (lineNumber == 0) { // first line
      parseHeader(elements);

    } else {

      String[] spaceSplit = line.split(" ");
      List<String> firstHalf = new ArrayList<>();
      List<String> secondHalf = new ArrayList<>();

      List<String> firstHalfSapce = new ArrayList<>();
      List<String> secondHalfSpace = new ArrayList<>();

      boolean isSerialRead = false;
      boolean isWwnRead = false;

      // A row is cut into two halves: tokens up to and including the first token equal to serialNo
      // after a 16-hex-digit WWN go to the first half, the rest to the second. For example, with
      // serial 12345, "CL1-A 0 1000000000000001 12345 nick" gives first half up to "12345" and
      // second half "nick".
      for (int i = 0; i < elements.length; ++i) {

        if (isWwnRead && isSerialRead) {
          secondHalf.add(elements[i]);
        } else {

          if (isWwnRead && elements[i].equals(String.valueOf(this.serialNo))) {
            isSerialRead = true;
          }

          firstHalf.add(elements[i]);
        }

        if (Pattern.matches("[0-9a-fA-F]{16}", elements[i])) {
          isWwnRead = true;
        }
      }

      // Both flags are reset so the space-preserving split is cut at the same token as the
      // whitespace split above.
      isSerialRead = false;
      isWwnRead = false;

      for (int j = 0; j < spaceSplit.length; ++j) {

        if (isWwnRead && isSerialRead) {
          secondHalfSpace.add(spaceSplit[j]);
        } else {

          if (isWwnRead && spaceSplit[j].equals(String.valueOf(this.serialNo))) {
            isSerialRead = true;
          }

          firstHalfSapce.add(spaceSplit[j]);
        }

        if (Pattern.matches("[0-9a-fA-F]{16}", spaceSplit[j])) {
          isWwnRead = true;
        }
      }

      // Both halves append into one list in order, so its indexes line up with the header column
      // indexes used by parseSpaceAllResource.
      List<String> commmandValueList = new ArrayList<>();
      parseSpace(
          firstHalfSapce.toArray(new String[firstHalfSapce.size()]),
          firstHalf.toArray(new String[firstHalf.size()]),
          firstHalfHeaderKey.size(),
          commmandValueList,
          this.firstHalfHeader);

      parseSpace(
          secondHalfSpace.toArray(new String[secondHalfSpace.size()]),
          secondHalf.toArray(new String[secondHalf.size()]),
          secondHalfHeaderKey.size(),
          commmandValueList,
          this.secondHalfHeader);

      resources.add(parseSpaceAllResource(commmandValueList));
    }
  }

  /**
   * Parse a line in spaces.
   *
   * @param spaceSplit line split by single spaces, keeping empty entries for repeated spaces
   * @param elements line split by one or more whitespace characters
   * @param headerSize the number of columns in the header
   * @param commmandValueList The processed values are stored
   * @param columns CliToJavaValueRelation for each column index
   */
  private void parseSpace(
      String[] spaceSplit,
      String[] elements,
      Integer headerSize,
      List<String> commmandValueList,
      Map<Integer, CliToJavaValueRelation> columns) {

    String commandValue = "";
    int offset = 0;
    String prevKey = null;
    Integer currentIndex = null;
    int initSpaceCount = 0;

    // elements: Represents the elements of a row in an array
    for (int i = 0; i < elements.length; i++) {
      boolean isCountSpace = false;
      // When the row has one token fewer than the header than offset would skip, offset is stepped
      // back so the lookup index does not run past the header columns.
      if (elements.length - headerSize == offset - 1) {
        offset--;
      }

      // Get the CliToJavaValueRelation from the index of the corresponding element
      CliToJavaValueRelation rel = columns.get(i - offset);

      // Values of line elements
      String elementName = elements[i];

      if (rel != null) { // Found a CliToJavaValueRelation for the element
        StringBuffer spaces = new StringBuffer();
        int spaceCount = 0;
        // initSpaceCount carries the scan position in spaceSplit across elements, so each element
        // is matched after the previous one and repeated values are not matched twice.
        for (int j = initSpaceCount; j < spaceSplit.length; ++j) {
          ++initSpaceCount;

          if (prevKey != null && prevKey.equals(spaceSplit[j])) {
            if (currentIndex != null && currentIndex == j) {
              isCountSpace = true;
            }
          }
          if (isCountSpace) {
            spaceCount++;
          }

          // The index of the valid element and the index of the corresponding element of
          // spaceSplit array are found
          if (spaceSplit[j].equals(elementName)) {
            // The token already consumed for the previous element is skipped so an identical next
            // value matches a later position.
            if (currentIndex != null && currentIndex == j) {
              continue;
            }
            --initSpaceCount;
            currentIndex = j;
            // A nonzero getCliWhiteSpace marks a column whose value may contain spaces; its tokens
            // are joined with the original spacing and each such token shifts later header indexes
            // by one.
            if (rel.getCliWhiteSpace() != 0) {

              if (spaceCount != 0) {
                // Counting starts at 1 because spaceCount includes the non-empty token itself,
                // leaving one fewer empty token than spaces.
                for (int count = 1; count < spaceCount; count++) {
                  spaces.append(" ");
                }
              }
              prevKey = elementName;
              commandValue += spaces.toString() + elementName;
            } else {
              prevKey = null;
              if (!commandValue.equals("")) {
                commmandValueList.add(commandValue);
              }
              commandValue = "";
              commmandValueList.add(elementName);
            }
            isCountSpace = false;
            break;
          }
        }
        if (rel != null) { // Found a CliToJavaValueRelation for the element
          if (rel.getCliWhiteSpace() != 0) {
            ++offset;
          }
        }
      } else { // If no CliToJavaValueRelation is found for this element
        if (!commandValue.equals("")) {
          commmandValueList.add(commandValue);
        }
        commandValue = "";
        commmandValueList.add(elementName);
      }
    }

    // A multi-word value still pending at the end of the half is flushed so it is not lost.
    if (!commandValue.equals("")) {
      commmandValueList.add(commandValue);
    }
  }

  private void parseHeader(String[] elements) {
    CliJavaMappingContext context = new CliJavaMappingContext();

    boolean isSerialRead = false;

    int firstCount = 0;
    int secondCount = 0;

    // elements: Represents the elements of a row in an array
    for (int i = 0; i < elements.length; i++) {

      String cliKey = elements[i];
      this.headerKey.add(cliKey);

      CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);

      // Register the CliToJavaValueRelation or keywords according to the first and
      // second divisions of the element.
      if (!isSerialRead) {

        if (cliKey.equals("Serial#")) {
          isSerialRead = true;
        }

        if (rel != null) {
          firstHalfHeader.put(firstCount, rel);
        }

        this.firstHalfHeaderKey.add(cliKey);
        ++firstCount;

      } else {

        // Unlike the first half, null relations are stored here too, so the second-half map keeps
        // an entry for every column.
        secondHalfHeader.put(secondCount, rel);
        this.secondHalfHeaderKey.add(cliKey);
        ++secondCount;
      }

      if (rel != null) {
        columns.put(i, rel);
      }
    }
  }

  /**
   * Creates a resource from the values of a line separated by the space decision.
   *
   * @param commandValue Values of line elements
   * @return the populated resource
   */
  private E parseSpaceAllResource(List<String> commandValue) {

    E resource = mapping.newInstnace();
    for (int i = 0; i < commandValue.size(); i++) {

      // Values are mapped by their position in the combined list against the full-header columns;
      // values past the last mapped column are ignored.
      CliToJavaValueRelation rel = columns.get(i);
      if (rel != null) {
        String value = null;

        value = commandValue.get(i);

        Object valueObj = rel.convert(value);
        rel.getAccessor().setValue(resource, valueObj);
      }
    }
    return resource;
  }
}
