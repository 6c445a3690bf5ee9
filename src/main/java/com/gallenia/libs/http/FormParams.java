/*
 * Parameter map type with the same behaviour as QueryParams, adding nothing.
 */
package com.gallenia.libs.http;

public final class FormParams extends QueryParams {
}
