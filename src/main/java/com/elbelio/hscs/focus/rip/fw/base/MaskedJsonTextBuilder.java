/*
 * Rewrites JSON text so the values of chosen field names are replaced by a fixed string. The
 * source is either given JSON or the serialized form of a SensitiveValueContainer, whose
 * sensitiveValueField names become targets. addTargetField adds more names and setReplacement
 * changes the substitute from "****". build parses the source afresh on each call, walks the tree
 * through replaceFields and serializes it back, so the stored source itself is not changed.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.rip.fw.rest.model.SensitiveValueContainer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * maskの実装をサポートする簡易JSON文字列変換ユーティリティです。<br>
 * {@link ModelBase}#maskに対して使用します。sourceをsanitized版のJSONデータに差し替えます。
 *
 */
public class MaskedJsonTextBuilder {
	private static final ObjectMapper MAPPER = SharedObjectMapperProvider.getRawObjectMapper();
	private static final String DEFAULT_REPLACEMENT = "****";

	private String replacement = DEFAULT_REPLACEMENT;

	private final String source;

	/**
	 * A set, so adding a name twice has no effect; names match at any depth, not only at the top
	 * level.
	 */
	private final Set<String> targetFieldNames = new HashSet<String>();

	/**
	 * 変換するJSONを渡して作成します。
	 *
	 * @param source JSONデータ
	 */
	public MaskedJsonTextBuilder(String source) {
		if (source == null) {
			Assert.fail("The input 'source' must not be null");
		}
		this.source = source;
	}

	/**
	 * SensitiveValueContainerインターフェースを利用する場合はこちらを使用します。<br>
	 * 渡されたsvcオブジェクトから自動的にJSON情報を生成し、
	 * そのsvcがsensitiveValueField()で指定したフィールドを秘匿対象とします。
	 *
	 * @param svc 秘匿するオブジェクト
	 */
	public MaskedJsonTextBuilder(SensitiveValueContainer svc) {
		if (svc == null) {
			Assert.fail("The input 'svc' must not be null");
		}

		String jsonStr = null;
		try {
			// The container is serialized with the shared raw mapper; null entries in its
			// sensitiveValueField list are skipped.
			jsonStr = MAPPER.writeValueAsString(svc);
			for (String targetFieldName : svc.sensitiveValueField()) {
				if (targetFieldName == null) {
					continue;
				}
				addTargetField(targetFieldName);
			}
		} catch(IOException e) {
			Assert.fail(e, "The input 'svc' object can't construct JSON tree.");
		}

		this.source = jsonStr;
	}

	/**
	 * 対象フィールド名を追加します。
	 *
	 * @param fieldName 秘匿するフィールド名
	 * @return 自身のインスタンス
	 */
	public MaskedJsonTextBuilder addTargetField(String fieldName) {
		if (fieldName == null) {
			Assert.fail("The input 'fieldName' must not be null");
		}
		targetFieldNames.add(fieldName);
		return this;
	}

	/**
	 * 秘匿後文字列を設定します。
	 * <p>replacementの指定なしの場合：<code>****</code>
	 *
	 * @param replacement 秘匿後文字列
	 * @return 自身のインスタンス
	 *
	 */
	public MaskedJsonTextBuilder setReplacement(String replacement) {
		if (source == null) {
			Assert.fail("The input 'replacement' must not be null");
		}
		this.replacement = replacement;
		return this;
	}

	/**
	 * JSONの秘匿情報を置換えた後の処理を行います。
	 * @return 秘匿したJSONデータ
	 */
	public String build() {
		try {
			JsonNode root = MAPPER.readTree(source);
			replaceFields(root);

			return MAPPER.writeValueAsString(root);
		} catch (IOException e) {
			throw Assert.fail(e);
		}
	}

	/**
	 * 秘匿情報を置換えます。
	 * @param root 対象JSON
	 */
	private void replaceFields(JsonNode root) {
		if (root.isArray()) {
			for (JsonNode element : root) {
				replaceFields(element);
			}
			return;
		}
		// For a value node the field-name iterator is empty, so scalar array elements are left
		// unchanged.
		Iterator<String> i = root.getFieldNames();
		while (i.hasNext()) {
			String fieldName = i.next();
			// A target whose value is a string or an array is replaced whole, e.g.
			// {"pw":["a","b"]} becomes {"pw":"****"}. A target holding an object is searched
			// instead, and one holding a number, boolean or null is kept.
			JsonNode node = root.get(fieldName);

			// ValueStringとValueArrayの場合だけ秘匿
			// オブジェクトや配列の場合はさらにネストされている可能性があるのでreplaceFieldsを再帰的に呼び出す
			if (targetFieldNames.contains(fieldName) &&
					(node.asToken() == JsonToken.VALUE_STRING
					|| node.asToken() == JsonToken.START_ARRAY)) {
				((ObjectNode) root).put(fieldName, replacement);
			} else if (node.isContainerNode()) {
				replaceFields(node);
			}
		}
	}

}
