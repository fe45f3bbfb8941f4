/*
 * Builds a lookup, for one ICliModel class, from CLI output keys to the bean accessors that
 * receive their values, and resolves which accessor an incoming key belongs to.
 * createCliJavaMapping reads each accessor's CliMapKey annotation, falling back to the field name,
 * and reads the class's MultipleKeyLines annotation. While output is parsed, a
 * CliJavaMappingContext records every key seen so far. nextRel uses that history to choose between
 * accessors that share a key, and CliToJavaValueRelation converts the raw string for its accessor.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.MultipleKeyLines;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertException;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CliFieldMapping {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CliFieldMapping.class);

    public static <E extends ICliModel> CliJavaMapping<E> createCliJavaMapping(Class<E> clazz) {
        CliJavaMapping<E> mapping = new CliJavaMapping<E>(clazz);

        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);
        for (BeanUtil.Accessor accessor : accessors.values()) {
            String cliKey;
            String prevCliKey;
            int cliWhiteSpace = 0;
            String[] cliSkipWords = null;
            // Without CliMapKey, the field name is the key, the previous key is empty, the
            // whitespace value is 0 and the skip words are a single empty string.
            CliMapKey cliKeyAnnotation = accessor.findAnnotation(CliMapKey.class);

            if (cliKeyAnnotation == null) {
                cliKey = accessor.getField().getName();
                prevCliKey = "";
                cliWhiteSpace = 0;
                cliSkipWords = new String[] {""};

            } else {
                cliKey = cliKeyAnnotation.value();
                prevCliKey = cliKeyAnnotation.prevKey();
                cliWhiteSpace = cliKeyAnnotation.whiteSpace();
                cliSkipWords = cliKeyAnnotation.skipWords();
            }

            ConvertManager convertManager = new ConvertManager(accessor);

            CliToJavaValueRelation rel =
                    new CliToJavaValueRelation(accessor, cliKey, prevCliKey, cliWhiteSpace, cliSkipWords,
                            convertManager);
            // Several accessors may share one key. They are grouped in a single list and told
            // apart later in nextRel by their prevCliKey.
            List<CliToJavaValueRelation> list = mapping.rels.get(cliKey);
            if (list == null) {
                mapping.rels.put(cliKey, list = new ArrayList<CliToJavaValueRelation>());
            }
            list.add(rel);
        }

        // Keys named in MultipleKeyLines are only collected here; getMultiKeyLines hands them to
        // callers.
        MultipleKeyLines multiAnnotation = clazz.getAnnotation(MultipleKeyLines.class);
        if (multiAnnotation != null) {
            for (String value : multiAnnotation.value()) {
                mapping.multiKeyLines.add(value);
            }
        }

        return mapping;
    }

    /**
     * Instances are created only through createCliJavaMapping, which fills the relation map and
     * the multi-key set that parsing later reads.
     */
    public static class CliJavaMapping<T extends ICliModel> {
        private Class<T> clazz;
        private Map<String, List<CliToJavaValueRelation>> rels;
        private Set<String> multiKeyLines;

        private CliJavaMapping(Class<T> clazz) {
            this.rels = new HashMap<String, List<CliToJavaValueRelation>>();
            this.multiKeyLines = new HashSet<String>();
            this.clazz = clazz;
        }

        public Class<T> getClazz() {
            return this.clazz;
        }

        public CliToJavaValueRelation nextRel(CliJavaMappingContext context, String cliKey) {
            List<String> keyHistory = context.getKeyHistory();
            // The key is recorded before the lookup, so unknown keys also enter the history and
            // can match as a previous key in later calls.
            keyHistory.add(cliKey);

            List<CliToJavaValueRelation> list = rels.get(cliKey);
            // An unknown key is logged at debug level and yields null instead of failing.
            if (list == null) {
                logger.debugFormat("Unexpected Key: " + cliKey + " of " + clazz.getSimpleName());
                return null;
            }

            int size = list.size();
            // createCliJavaMapping adds a relation every time it creates a list, so an empty list
            // cannot come from it.
            if (size == 0) {
                Assert.fail("Invalid status:" + cliKey);
                return null;
            }

            if (size == 1) {
                return list.get(0);
            }

            // With several candidates, the history is scanned from the newest key back, and the
            // first relation whose prevCliKey equals a history entry wins. For example, with
            // history [Pool, Name, ID] and candidates whose previous keys are Pool and Name, the
            // Name candidate wins. The current key itself is the newest entry.
            for (int i = keyHistory.size() - 1; i >= 0; i--) {
                String history = keyHistory.get(i);
                for (CliToJavaValueRelation rel : list) {
                    if (history.equals(rel.prevCliKey)) {
                        return rel;
                    }
                }
            }

            logger.debugFormat("Unexpected Key def:" + cliKey + " of " + clazz.getSimpleName() + ", history["
                    + StringUtils.join(keyHistory, ",") + "]");
            return null;
        }

        public Set<String> getMultiKeyLines() {
            return multiKeyLines;
        }

        @SuppressWarnings("unchecked")
        public T newInstnace() {
            return ReflectionUtil.newInstance(clazz);
        }
    }

    /**
     * The history only grows, so a context reused across outputs keeps earlier keys that nextRel
     * still matches against.
     */
    public static class CliJavaMappingContext {
        private List<String> keyHistory = new ArrayList<String>();

        public List<String> getKeyHistory() {
            return this.keyHistory;
        }
    }

    public static class CliToJavaValueRelation {
        private BeanUtil.Accessor accessor;
        private String cliKey;
        private String prevCliKey;
        private int cliWhiteSpace;
        private String[] cliSkipWords;
        private ConvertManager convertManager;

        public CliToJavaValueRelation(BeanUtil.Accessor accessor, String cliKey, String prevCliKey, int cliWhiteSpace,
                String[] cliSkipWords, ConvertManager convertManager) {
            super();
            this.accessor = accessor;
            this.cliKey = cliKey;
            this.prevCliKey = prevCliKey;
            this.cliWhiteSpace = cliWhiteSpace;
            this.cliSkipWords = cliSkipWords;
            this.convertManager = convertManager;
        }

        public BeanUtil.Accessor getAccessor() {
            return accessor;
        }

        public String getCliKey() {
            return cliKey;
        }

        public int getCliWhiteSpace() {
            return cliWhiteSpace;
        }

        public String[] getCliSkipWords() {
            return cliSkipWords;
        }

        @SuppressWarnings("unchecked")
        public <E> E convert(String value) {
            try {
                return (E) convertManager.convert(value);
            } catch (ConvertException e) {
                return null;
            }
        }
    }
}
