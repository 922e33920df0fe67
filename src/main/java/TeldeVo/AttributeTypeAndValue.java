/*
 * Reads and writes one type/value pair of an ASN.1 sequence. decode reads the type and a string
 * value through ByteReader, keeps the value element's raw bytes and stores the value in quoted,
 * escaped form. encode undoes the escaping and writes the value under its recorded tag, or under a
 * tag chosen by selectTag when the object was never decoded. findKeyword maps a type name to its
 * table key before it is written or used to pick a tag.
 */
package TeldeVo;

class AttributeTypeAndValue {
	/**
	 * Zero means no tag is known yet: decode sets it from the value element, and encode derives
	 * one from the type and value.
	 */
	private int tag = 0;
	public String type = "";
	public String value = "";
	public byte[] rawBytes = null;

	public void decode( ByteReader sequenceReader )
	{
		sequenceReader.beginSequence();
		this.type = sequenceReader.readOid();
		// The tag is read after mark so the switch sees the value's own string type, not the
		// enclosing sequence.
		sequenceReader.mark();

		// Every listed tag and the default read the value the same way; the tag is kept so that
		// encode writes the value back with the same string type.
		this.tag = sequenceReader.peekTag();
		switch ( this.tag )
		{
			case 4: // OCTET STRING
			{
				this.value = sequenceReader.readString();
				break;
			}
			case 12: // UTF8String
			{
				this.value = sequenceReader.readString();
				break;
			}
			case 19: // PrintableString
			{
				this.value = sequenceReader.readString();
				break;
			}
			case 20: // T61String
			{
				this.value = sequenceReader.readString();
				break;
			}
			case 22: // IA5String
			{
				this.value = sequenceReader.readString();
				break;
			}
			case 30: // BMPString
			{
				this.value = sequenceReader.readString();
				break;
			}
			default:
			{
				this.value = sequenceReader.readString();
				break;
			}
		}

		// rawBytes covers what was read since mark, which is the value element, and is taken
		// before escaping changes the text.
		this.rawBytes = sequenceReader.getMarkedBytes();
		this.value = AttributeTypeAndValue.escapeValue( this.value );
		sequenceReader.endSequence();
	}

	public void encode( AsnBuilder writer )
	{
		// A tag of 0 means the object was built rather than decoded. For example, a printable
		// value whose type is not one of the e-mail types gets 19.
		if ( this.tag == 0 )
		{
			int selectedTag = AttributeTypeAndValue.selectTag( AttributeTypeAndValue.findKeyword( this.type ), this.value );
			this.tag = selectedTag;
		}

		// Values are held escaped in memory, so the quotes added by escapeValue are removed before
		// writing.
		String unescapedValue = AttributeTypeAndValue.unescapeValue( this.value );
		writer.beginSequence();
		String normalizedType = AttributeTypeAndValue.findKeyword( this.type );
		writer.writeOidText( normalizedType );
		if ( this.tag == 12 )
		{
			writer.writeUtf8String( unescapedValue );
		}
		else
		{
			if ( this.tag == 19 )
			{
				writer.writePrintableString( unescapedValue );
			}
			else
			{
				if ( this.tag == 4 )
				{
					writer.writeStringAsOctets( unescapedValue );
				}
				else
				{
					if ( this.tag == 22 )
					{
						writer.writeIa5String( unescapedValue );
					}
					else
					{
						if ( this.tag == 20 )
						{
							writer.writeT61String( unescapedValue );
						}
						else
						{
							if ( this.tag == 30 )
							{
								writer.writeBmpString( unescapedValue );
							}
							else
							{
								// A decoded value whose tag is none of these six string types ends
								// up here, because decode accepts any tag.
								throw new ErrorCodeException( 445, "CAsnAttributeTypeAndValue: unsupported tag value '" + this.tag + "'" );
							}
						}
					}
				}
			}
		}

		writer.endSequence();
	}

	@Override
	public boolean equals( Object other )
	{
		if ( !( other instanceof AttributeTypeAndValue ) )
		{
			return false;
		}
		else
		{
			if ( this == other )
			{
				return true;
			}
			else
			{
				AttributeTypeAndValue typedOther = (AttributeTypeAndValue)( other );
				// Only tag, type and value are compared, and rawBytes is ignored. A built pair
				// with tag 0 never equals a decoded pair with the same text.
				if ( this.tag != typedOther.tag )
				{
					return false;
				}
				else
				{
					if ( !this.type.equals( typedOther.type ) )
					{
						return false;
					}
					else
					{
						if ( !this.value.equals( typedOther.value ) )
						{
							return false;
						}
						else
						{
							return true;
						}
					}
				}
			}
		}
	}

	// e-mail style attributes are IA5String, others PrintableString when possible, else UTF8String
	public static int selectTag( String type, String value )
	{
		// The type is compared as dotted text, so callers pass the key form returned by
		// findKeyword.
		return ( type.equals( "1.2.840.113549.1.9.1" ) || type.equals( "0.9.2342.19200300.100.1.25" ) || type.equals( "0.9.2342.19200300.100.1.3" ) || type.equals( "1.2.840.113549.1.9.2" ) ) ? 22 : ( AsnBuilder.isPrintable( value ) ? 19 : 12 );
	}

	public static String escapeValue( String value )
	{
		String result = value;
		// A value holding , + = # < > or a quote, or with a leading or trailing space, is wrapped
		// in double quotes, and inner quotes get a backslash; for example, a,b becomes "a,b". Any
		// other value is returned as it is.
		return !result.contains( "," ) && !result.contains( "+" ) && !result.contains( "=" ) && !result.contains( "#" ) && !result.contains( "<" ) && !result.contains( ">" ) && !result.contains( "\"" ) && !result.startsWith( " " ) && !result.endsWith( " " ) ? result : "\"" + ( result.contains( "\"" ) ? ( result = result.replace( "\"", "\\\"" ) ) : result ) + "\"";
	}

	public static String unescapeValue( String value )
	{
		String result = value;
		// Only a value that both starts and ends with a quote is unwrapped, and each
		// backslash-quote pair inside becomes a plain quote, undoing escapeValue.
		if ( result.startsWith( "\"" ) && result.endsWith( "\"" ) )
		{
			result = result.substring( 1, result.length() - 1 );
			if ( result.contains( "\\\"" ) )
			{
				result = result.replace( "\\\"", "\"" );
			}
		}

		return result;
	}

	public static String findKeyword( String name )
	{
		// The table's values are matched without regard to case, and the key of the first match is
		// returned; an unknown name comes back unchanged.
		for ( String key : KeywordTable.TABLE.keySet() )
		{
			if ( StringUtils.equalsIgnoreCase( name, KeywordTable.TABLE.get( key ) ) )
			{
				return key;
			}
		}

		return name;
	}
}
