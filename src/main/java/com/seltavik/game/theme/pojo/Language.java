package com.seltavik.game.theme.pojo;

public class Language {

	int id;
	String primeQualifier="";
	String name="";
	String answer="";
	String[] languageNames;
	String[] wordNames;

	public Language() {
		
	}

	/**
	 * Entries 1 to 3 of primeQualifier must have the form "language=word", and entry 0 is ignored;
	 * fewer than four entries, or one with no '=', throws.
	 */
	public Language(int id, String primeQualifier){
		this.id = id;
		this.primeQualifier = primeQualifier;
		languageNames = new String[3];
		wordNames = new String[3];
		generateWords();
	}

	public Language(int id, String name, String answer) {
		this.id = id;
		this.name = name;
		this.answer = answer;
		languageNames = new String[5];
		wordNames = new String[5];
		generateWordsForAnswerTheme();

	}
	
	
	public void generateWords(){
		String[] temp = primeQualifier.split("\\|");
		// Example: "x|en=cat|fr=chat|de=Katze" gives languageNames [en, fr, de] and wordNames
		// [cat, chat, Katze].
		for(int i=1;i<=3;i++){
			String[] str = temp[i].split("=");
			languageNames[i-1]=str[0].trim();
			wordNames[i-1]= str[1].trim();	
		}
	}
	
	public void generateWordsForAnswerTheme(){
		String[] temp = answer.split("\\|");
		int k=0;
		// Fills at most five slots, stopping after the pass where i is 4, and every slot gets the
		// same name. Slot i takes entry k; once a "Description" entry is skipped, k runs one ahead
		// of i, and the entries end the loop.
		for(int i=0;k<temp.length;i++){
			String[] str = temp[k].split("=");
			// The description entry is skipped
			if(str[0].equalsIgnoreCase("Description")){
				k++;
				if(k==temp.length)
					break;
				str = temp[k].split("=");			
			}
			languageNames[i]=name;
			wordNames[i]= str[1].trim();		
			k++;
			if(i==4)
				break;
		}
	}

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPrimeQualifier() {
		return primeQualifier;
	}

	public void setPrimeQualifier(String primeQualifier) {
		this.primeQualifier = primeQualifier;
	}

	public String[] getLanguageNames() {
		return languageNames;
	}
	
	public String getLanguageName(int index){
		return languageNames[index];
	}
	
	public String getWordName(int index){
		return wordNames[index];
	}


	public void setLanguageNames(String[] languageNames) {
		this.languageNames = languageNames;
	}

	public String[] getWordNames() {
		return wordNames;
	}

	public void setWordNames(String[] wordNames) {
		this.wordNames = wordNames;
	}
	
	

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}



}
