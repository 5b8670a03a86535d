/*
 * Converts DeepLinkContext to and from JSON with the keys url, referrer and web_guid. url is
 * required and non-null; the other two may be null or absent. Reading records in a bit mask which
 * optional keys appeared. When both appeared, it calls the three-argument constructor directly.
 * Otherwise it uses reflection to call a constructor that also takes the mask and a marker
 * argument, so DeepLinkContext supplies its own values for the missing keys. That constructor is
 * looked up once and cached in a volatile field for later calls.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkContextJsonAdapter extends JsonAdapter<DeepLinkContext> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   /**
    * This is a separate field from stringAdapter because its values are stored without a null
    * check. Both adapters are requested from Moshi for String.
    */
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * Stays null until the first read that lacks an optional key. Concurrent first calls may each
    * do the lookup and store the result.
    */
   private volatile Constructor<DeepLinkContext> constructorRef;

   public DeepLinkContextJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"url", "referrer", "web_guid"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"url\", \"referrer\", \"web_guid\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "referrer");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…  emptySet(), \"referrer\")");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public DeepLinkContext fromJson(JsonReader reader) {
      // Every Throwable is rethrown unchanged through sneakyThrow. That includes checked
      // reflection exceptions from the constructor lookup and newInstance, and IOException from
      // the reader.
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Each optional property that is present clears its bit; the rest use the constructor defaults.
         int mask = -1;
         String url = null;
         String referrer = null;
         String webGuid = null;

         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
               reader.skipName();
               reader.skipValue();
            } else if (index == 0) {
               // An explicit JSON null for url is rejected at once. A duplicate url key overwrites
               // the earlier value.
               url = this.stringAdapter.fromJson(reader);
               if (url == null) {
                  JsonDataException exception = Util.unexpectedNull("url", "url", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"url\", \"url\", reader)");
                  throw exception;
               }
            } else if (index == 1) {
               // The bit is cleared even when the value is JSON null. An explicit null is
               // therefore passed on as null rather than replaced by the constructor's default.
               referrer = this.nullableStringAdapter.fromJson(reader);
               mask &= ~2;
            } else if (index == 2) {
               webGuid = this.nullableStringAdapter.fromJson(reader);
               mask &= ~4;
            }
         }

         reader.endObject();
         // -7 is -1 with the bits for 2 and 4 cleared, meaning both referrer and web_guid were
         // present, so the plain constructor is enough. Example: with only referrer present, -1 &
         // ~2 gives -3. That takes the reflective path with the bit for 4 still set, so web_guid
         // gets its default.
         if (mask == -7) {
            if (url == null) {
               JsonDataException exception = Util.missingProperty("url", "url", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"url\", \"url\", reader)");
               throw exception;
            } else {
               return new DeepLinkContext(url, referrer, webGuid);
            }
         } else {
            Constructor<DeepLinkContext> localConstructor = this.constructorRef;
            if (localConstructor == null) {
               // The signature is three Strings, an int mask and Moshi's marker type, matching the
               // five-element argument array built below.
               localConstructor = DeepLinkContext.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = localConstructor;
               Intrinsics.checkNotNullExpressionValue(localConstructor, "DeepLinkContext::class.j…his.constructorRef = it }");
            }

            Object[] arguments = new Object[5];
            // On this path url is checked only after the constructor lookup. A missing url can
            // therefore still trigger the one-time lookup before the exception.
            if (url == null) {
               JsonDataException exception = Util.missingProperty("url", "url", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"url\", \"url\", reader)");
               throw exception;
            } else {
               arguments[0] = url;
               arguments[1] = referrer;
               arguments[2] = webGuid;
               // The mask is boxed to Integer for the int parameter. Slot 4 passes null for the
               // marker parameter.
               arguments[3] = mask;
               arguments[4] = null;
               Object instance = localConstructor.newInstance(arguments);
               Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
               return (DeepLinkContext)instance;
            }
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeepLinkContext value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is refused rather than written as JSON null.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // All three keys are always written. referrer and web_guid go through the nullable
         // adapter and may be null.
         writer.beginObject();
         writer.name("url");
         this.stringAdapter.toJson(writer, value.getUrl());
         writer.name("referrer");
         this.nullableStringAdapter.toJson(writer, value.getReferrer());
         writer.name("web_guid");
         this.nullableStringAdapter.toJson(writer, value.getWebGuid());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 37 is the exact result length: 21 characters of prefix, 15 of class name and 1
      // parenthesis.
      StringBuilder builder = new StringBuilder(37);
      String prefix = "GeneratedJsonAdapter(";
      String name = "DeepLinkContext";
      builder.append(prefix);
      builder.append(name);
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // Rethrows any throwable, including checked reflection exceptions, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the throwable leaves as itself. The RuntimeException
      // return type only lets callers write throw sneakyThrow(...); no RuntimeException is ever
      // created.
      throw (T) thrown;
   }
}
