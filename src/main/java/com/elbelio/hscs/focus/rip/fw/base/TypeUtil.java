package com.elbelio.hscs.focus.rip.fw.base;

/**
 * Typeの汎用ユーティリティ関連メソッドを定義します。
 */
public class TypeUtil
{

	/**
	 * クラスをパラメタライズ(具象化)します。<br>
	 * 指定のクラスの型情報"E"を呼び出し先メソッドで取得できるようにします。
	 * <pre>
	 * 例) そのままパラメタライズ(具象化)しようとすると失敗するパターン
	 *   public &lt;T&gt; void insert(final Class&lt;T&gt; theClass)
	 *   {
	 *     super.insert(theClass);
	 *   }
	 *
	 * ※このとき、theClassの型情報はinsertメソッド中では"Class&lt;T&gt;"ではなく"Class"となる
	 * ↑
	 * 対処方法
	 *
	 * 本メソッドを利用すると、呼び出し先のメソッドでは、
	 * ParameterizedClass&lt;T&gt;のTのみを利用すれば良くなる。
	 * ↓(そのまま変換)
	 * super.insert(TypeUtil.replaceToParameterizedClass(theClass).getValue());
	 * </pre>
	 * @param <E>  クラス型
	 * @param tClass 指定のクラス型
	 * @return パラメタライズ(具象化)したクラス型
	 */
	public static <E extends ModelBase> ParameterizedClass<E> replaceToParameterizedClass(final Class<E> tClass)
	{
		// This only wraps tClass; the type argument E is fixed by the caller's own Class<E>.
		return new ParameterizedClass<>(tClass);
	}
}
